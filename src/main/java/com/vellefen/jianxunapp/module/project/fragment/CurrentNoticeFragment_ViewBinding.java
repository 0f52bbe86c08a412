/*
 * Connects CurrentNoticeFragment's recycler view and swipe-refresh layout to views found by id in
 * the source view, and clears them on unbind. Lookup fails with an exception if either id is
 * missing or has the wrong type. unbind clears target first, so calling it a second time throws.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class CurrentNoticeFragment_ViewBinding implements Unbinder {
  private CurrentNoticeFragment target;

  @UiThread
  public CurrentNoticeFragment_ViewBinding(CurrentNoticeFragment target, View source) {
    this.target = target;

    target.fcnRv = Utils.findRequiredViewAsType(source, R.id.fcn_rv, "field 'fcnRv'", RecyclerView.class);
    target.fcnSf = Utils.findRequiredViewAsType(source, R.id.fcn_sf, "field 'fcnSf'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the fragment holding no views once its view is released.
    target.fcnRv = null;
    target.fcnSf = null;
  }
}
