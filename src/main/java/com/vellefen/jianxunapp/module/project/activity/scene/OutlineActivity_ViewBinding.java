/*
 * Finds the draft list RecyclerView of OutlineActivity by id and stores it in the activity's olRv
 * field. unbind sets the field back to null and throws if called a second time.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class OutlineActivity_ViewBinding implements Unbinder {
  private OutlineActivity target;

  @UiThread
  public OutlineActivity_ViewBinding(OutlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutlineActivity_ViewBinding(OutlineActivity target, View source) {
    this.target = target;

    target.olRv = Utils.findRequiredViewAsType(source, R.id.ol_rv, "field 'olRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.olRv = null;
  }
}
