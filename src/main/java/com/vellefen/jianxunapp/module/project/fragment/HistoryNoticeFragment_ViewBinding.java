/*
 * Fills HistoryNoticeFragment's list and refresh-layout fields with the views found by id under
 * the root view, and sets them to null again on unbind.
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

public class HistoryNoticeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private HistoryNoticeFragment target;

  @UiThread
  public HistoryNoticeFragment_ViewBinding(HistoryNoticeFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has another type, so
    // the fragment's layout must contain both ids.
    target.fhnRv = Utils.findRequiredViewAsType(source, R.id.fhn_rv, "field 'fhnRv'", RecyclerView.class);
    target.fhnSf = Utils.findRequiredViewAsType(source, R.id.fhn_sf, "field 'fhnSf'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryNoticeFragment target = this.target;
    // Only one unbind call is allowed; a second one fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fhnRv = null;
    target.fhnSf = null;
  }
}
