package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

/**
 * Assigns PrestoreActivity's rvPrestore from the layout by id and clears it again in unbind; no
 * click handlers are wired here.
 */
public class PrestoreActivity_ViewBinding implements Unbinder {
  private PrestoreActivity target;

  @UiThread
  public PrestoreActivity_ViewBinding(PrestoreActivity target) {
    // The window's decor view is the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrestoreActivity_ViewBinding(PrestoreActivity target, View source) {
    this.target = target;

    target.rvPrestore = Utils.findRequiredViewAsType(source, R.id.rv_prestore, "field 'rvPrestore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrestoreActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrestore = null;
  }
}
