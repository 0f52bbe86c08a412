/*
 * Connects LawFileActivity's list and empty-label fields to their views by id, failing with an
 * exception if either is missing, and nulls them on unbind.
 */
package com.vellefen.jianxunapp.module.library.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class LawFileActivity_ViewBinding implements Unbinder {
  private LawFileActivity target;

  @UiThread
  public LawFileActivity_ViewBinding(LawFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawFileActivity_ViewBinding(LawFileActivity target, View source) {
    this.target = target;

    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.tvContactNone = Utils.findRequiredViewAsType(source, R.id.tv_contact_none, "field 'tvContactNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawFileActivity target = this.target;
    // After the first unbind, target is null, so any repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContact = null;
    target.tvContactNone = null;
  }
}
