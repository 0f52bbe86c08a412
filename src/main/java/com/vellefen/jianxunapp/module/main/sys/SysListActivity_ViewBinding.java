/*
 * Binds the RecyclerView and SwipeRefreshLayout fields of SysListActivity to the views with ids
 * com_rv and com_sv, and nulls them on unbind. The one-argument constructor starts its lookups at
 * the activity's decor view. A missing or mistyped view fails with a message naming the field.
 */
package com.vellefen.jianxunapp.module.main.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class SysListActivity_ViewBinding implements Unbinder {
  private SysListActivity target;

  @UiThread
  public SysListActivity_ViewBinding(SysListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysListActivity_ViewBinding(SysListActivity target, View source) {
    this.target = target;

    target.comRv = Utils.findRequiredViewAsType(source, R.id.com_rv, "field 'comRv'", RecyclerView.class);
    target.comSv = Utils.findRequiredViewAsType(source, R.id.com_sv, "field 'comSv'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysListActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comRv = null;
    target.comSv = null;
  }
}
