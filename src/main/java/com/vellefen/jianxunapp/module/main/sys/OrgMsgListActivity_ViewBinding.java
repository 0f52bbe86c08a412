/*
 * Connects OrgMsgListActivity's recycleView and refreshLayout fields to the views with matching
 * ids, and clears them again on unbind. The one-argument constructor searches the activity's decor
 * view. unbind may run only once; a second call throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.main.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrgMsgListActivity_ViewBinding implements Unbinder {
  private OrgMsgListActivity target;

  @UiThread
  public OrgMsgListActivity_ViewBinding(OrgMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgMsgListActivity_ViewBinding(OrgMsgListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", VerticalRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgMsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
  }
}
