/*
 * Connects AssignMemberActivity's spinner and tree RecyclerView to its layout and clears them
 * again on unbind. Neither view gets a listener, so binding is only field lookup.
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.nicespiner.NiceSpinner;

public class AssignMemberActivity_ViewBinding implements Unbinder {
  private AssignMemberActivity target;

  @UiThread
  public AssignMemberActivity_ViewBinding(AssignMemberActivity target) {
    // Searches the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignMemberActivity_ViewBinding(AssignMemberActivity target, View source) {
    this.target = target;

    target.nmSpinner = Utils.findRequiredViewAsType(source, R.id.nm_spinner, "field 'nmSpinner'", NiceSpinner.class);
    target.nmRv = Utils.findRequiredViewAsType(source, R.id.nm_rv, "field 'nmRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignMemberActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nmSpinner = null;
    target.nmRv = null;
  }
}
