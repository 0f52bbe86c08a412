/*
 * Fills GroupContactFragment's four view fields with the views found by id under the given root
 * view, and sets them to null again when unbound.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class GroupContactFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private GroupContactFragment target;

  @UiThread
  public GroupContactFragment_ViewBinding(GroupContactFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if no view has this id or the view is of another
    // type, so the layout must contain all four ids.
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", VerticalRecycleView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    target.recyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recycler_view_group, "field 'recyclerViewGroup'", VerticalRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupContactFragment target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree.
    target.tvMemberNum = null;
    target.recyclerView = null;
    target.tvGroupNum = null;
    target.recyclerViewGroup = null;
  }
}
