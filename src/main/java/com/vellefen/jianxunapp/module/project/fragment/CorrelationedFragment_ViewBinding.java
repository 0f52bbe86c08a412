/*
 * Connects CorrelationedFragment's recycler view and result text field to views found by id in the
 * source view, and nulls them again on unbind. Lookup fails with an exception if either id is
 * missing or has the wrong type. unbind may run only once per instance, because it clears target
 * and throws if target is already null.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class CorrelationedFragment_ViewBinding implements Unbinder {
  private CorrelationedFragment target;

  @UiThread
  public CorrelationedFragment_ViewBinding(CorrelationedFragment target, View source) {
    this.target = target;

    target.rvContact = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvContact'", VerticalRecycleView.class);
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrelationedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is destroyed.
    target.rvContact = null;
    target.tvSearchResult = null;
  }
}
