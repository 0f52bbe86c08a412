/*
 * Finds the activity's required FrameLayout by id under the given root and assigns it to pfFl,
 * then clears that field on unbind; each binder can be unbound once, because a second call finds
 * its target already cleared and throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.cloudim.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class PreFileActivity_ViewBinding implements Unbinder {
  private PreFileActivity target;

  @UiThread
  public PreFileActivity_ViewBinding(PreFileActivity target) {
    // The root defaults to the window's decor view, so setContentView must already have run when
    // binding starts.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreFileActivity_ViewBinding(PreFileActivity target, View source) {
    this.target = target;

    target.pfFl = Utils.findRequiredViewAsType(source, R.id.pf_fl, "field 'pfFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pfFl = null;
  }
}
