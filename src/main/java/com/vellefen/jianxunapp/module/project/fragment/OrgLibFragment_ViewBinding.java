/*
 * Assigns OrgLibFragment's four view fields from the inflated layout by id, and sets them back to
 * null on unbind. findRequiredViewAsType fails when a view is missing or has the wrong type, so
 * the layout must contain all four ids.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class OrgLibFragment_ViewBinding implements Unbinder {
  private OrgLibFragment target;

  @UiThread
  public OrgLibFragment_ViewBinding(OrgLibFragment target, View source) {
    this.target = target;

    target.tvOrganizeName = Utils.findRequiredViewAsType(source, R.id.tv_organize_org, "field 'tvOrganizeName'", TextView.class);
    target.prolibTab = Utils.findRequiredViewAsType(source, R.id.prolib_tab, "field 'prolibTab'", TabLayout.class);
    target.prolibRv = Utils.findRequiredViewAsType(source, R.id.prolib_rv, "field 'prolibRv'", RecyclerView.class);
    target.prolibRefrash = Utils.findRequiredViewAsType(source, R.id.prolib_refrash, "field 'prolibRefrash'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgLibFragment target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment let go of views that belong to a layout that is no
    // longer in use.
    target.tvOrganizeName = null;
    target.prolibTab = null;
    target.prolibRv = null;
    target.prolibRefrash = null;
  }
}
