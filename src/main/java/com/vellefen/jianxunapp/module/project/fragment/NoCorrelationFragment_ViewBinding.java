/*
 * Binds the fragment's five annotated view fields from the inflated layout and sets them back to
 * null on unbind, so the fragment holds no views after teardown.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class NoCorrelationFragment_ViewBinding implements Unbinder {
  private NoCorrelationFragment target;

  @UiThread
  public NoCorrelationFragment_ViewBinding(NoCorrelationFragment target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvReleasePro = Utils.findRequiredViewAsType(source, R.id.tv_release_pro, "field 'tvReleasePro'", TextView.class);
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", VerticalRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoCorrelationFragment target = this.target;
    // A second unbind fails at once instead of running again. target is set to null first, so the
    // binding itself no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.tvSearch = null;
    target.tvReleasePro = null;
    target.tvSearchResult = null;
    target.recyclerView = null;
  }
}
