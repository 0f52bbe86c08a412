/*
 * Finds the list and commit button of the org permission screen by id and stores them in the
 * activity's fields. unbind sets those fields back to null, and a second unbind call throws. The
 * one-argument constructor searches from the window's decor view.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.NoScrollListView;

public class OrgPermissionActivity_ViewBinding implements Unbinder {
  private OrgPermissionActivity target;

  @UiThread
  public OrgPermissionActivity_ViewBinding(OrgPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgPermissionActivity_ViewBinding(OrgPermissionActivity target, View source) {
    this.target = target;

    target.opLv = Utils.findRequiredViewAsType(source, R.id.op_lv, "field 'opLv'", NoScrollListView.class);
    target.opCommit = Utils.findRequiredViewAsType(source, R.id.op_commit, "field 'opCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgPermissionActivity target = this.target;
    // Reaching this line means unbind was already called on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opLv = null;
    target.opCommit = null;
  }
}
