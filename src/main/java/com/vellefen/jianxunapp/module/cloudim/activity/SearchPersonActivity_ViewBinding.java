/*
 * Finds the result list and the empty-state text by id and assigns them to the activity's fields;
 * binding fails if either view is missing or of the wrong type. unbind nulls both fields and its
 * own target, so a second unbind throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.cloudim.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class SearchPersonActivity_ViewBinding implements Unbinder {
  private SearchPersonActivity target;

  @UiThread
  public SearchPersonActivity_ViewBinding(SearchPersonActivity target) {
    // The decor view serves as the root, so the activity's content view must be set before this
    // binder is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPersonActivity_ViewBinding(SearchPersonActivity target, View source) {
    this.target = target;

    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.tvContactNone = Utils.findRequiredViewAsType(source, R.id.tv_contact_none, "field 'tvContactNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContact = null;
    target.tvContactNone = null;
  }
}
