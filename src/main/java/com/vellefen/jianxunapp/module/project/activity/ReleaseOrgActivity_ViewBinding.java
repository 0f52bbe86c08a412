/*
 * Looks up the six views of the linked-company screen inside a root view and stores them in the
 * activity's fields, then sets those fields back to null on unbind.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class ReleaseOrgActivity_ViewBinding implements Unbinder {
  private ReleaseOrgActivity target;

  @UiThread
  public ReleaseOrgActivity_ViewBinding(ReleaseOrgActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseOrgActivity_ViewBinding(ReleaseOrgActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or the view is of another type,
    // naming the field in the message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", VerticalRecycleView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.llySearch = Utils.findRequiredViewAsType(source, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    target.recycleViewSearch = Utils.findRequiredViewAsType(source, R.id.recycle_view_search, "field 'recycleViewSearch'", VerticalRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseOrgActivity target = this.target;
    // A second unbind throws instead of passing silently, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.editSearch = null;
    target.tvSearch = null;
    target.tvEmptyTip = null;
    target.llySearch = null;
    target.recycleViewSearch = null;
  }
}
