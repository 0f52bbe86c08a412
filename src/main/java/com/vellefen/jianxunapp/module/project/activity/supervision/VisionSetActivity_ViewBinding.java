/*
 * Binds VisionSetActivity's add button and template list from its layout into the activity's
 * fields. Unbind sets them back to null so the activity no longer holds those views.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class VisionSetActivity_ViewBinding implements Unbinder {
  private VisionSetActivity target;

  @UiThread
  public VisionSetActivity_ViewBinding(VisionSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisionSetActivity_ViewBinding(VisionSetActivity target, View source) {
    this.target = target;

    target.vssAdd = Utils.findRequiredViewAsType(source, R.id.vss_add, "field 'vssAdd'", ImageView.class);
    target.vssRv = Utils.findRequiredViewAsType(source, R.id.vss_rv, "field 'vssRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisionSetActivity target = this.target;
    // A second unbind throws, since target is cleared the first time; each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vssAdd = null;
    target.vssRv = null;
  }
}
