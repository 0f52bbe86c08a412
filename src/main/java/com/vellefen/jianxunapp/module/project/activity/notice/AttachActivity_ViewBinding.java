/*
 * Connects AttachActivity's FrameLayout, which hosts the document reader, to its layout, and nulls
 * it on unbind.
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class AttachActivity_ViewBinding implements Unbinder {
  private AttachActivity target;

  @UiThread
  public AttachActivity_ViewBinding(AttachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachActivity_ViewBinding(AttachActivity target, View source) {
    this.target = target;

    target.pfFl = Utils.findRequiredViewAsType(source, R.id.pf_fl, "field 'pfFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachActivity target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pfFl = null;
  }
}
