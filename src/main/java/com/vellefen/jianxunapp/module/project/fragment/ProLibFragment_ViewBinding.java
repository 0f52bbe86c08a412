/*
 * Binds the tab bar, list and refresh layout of ProLibFragment from the inflated root, and sets
 * those three fields back to null on unbind. ProLibFragment uses all three from initView on.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class ProLibFragment_ViewBinding implements Unbinder {
  private ProLibFragment target;

  @UiThread
  public ProLibFragment_ViewBinding(ProLibFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or the view has another type.
    target.prolibTab = Utils.findRequiredViewAsType(source, R.id.prolib_tab, "field 'prolibTab'", TabLayout.class);
    target.prolibRv = Utils.findRequiredViewAsType(source, R.id.prolib_rv, "field 'prolibRv'", RecyclerView.class);
    target.prolibRefrash = Utils.findRequiredViewAsType(source, R.id.prolib_refrash, "field 'prolibRefrash'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProLibFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.prolibTab = null;
    target.prolibRv = null;
    target.prolibRefrash = null;
  }
}
