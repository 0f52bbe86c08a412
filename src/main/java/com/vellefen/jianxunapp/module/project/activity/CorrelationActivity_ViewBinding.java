/*
 * Binds CorrelationActivity's tab strip from the given root view and clears it again on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class CorrelationActivity_ViewBinding implements Unbinder {
  private CorrelationActivity target;

  @UiThread
  public CorrelationActivity_ViewBinding(CorrelationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrelationActivity_ViewBinding(CorrelationActivity target, View source) {
    this.target = target;

    // Throws if the layout has no tab_corr view or that view is not a TabLayout.
    target.tabCorr = Utils.findRequiredViewAsType(source, R.id.tab_corr, "field 'tabCorr'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrelationActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCorr = null;
  }
}
