/*
 * Fills the fragment's nine @BindView fields with views looked up in the inflated layout, and
 * clears them again on unbind. The constructor finds each id in source and casts the view to the
 * field's declared type. A required view that is missing makes the lookup throw, with the quoted
 * field name in its message. unbind must be called only once per binding.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.JXExpandableListView;

public class OrganizeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private OrganizeFragment target;

  @UiThread
  public OrganizeFragment_ViewBinding(OrganizeFragment target, View source) {
    this.target = target;

    // The quoted field name only appears in the error message if the id is missing or has the
    // wrong type.
    target.csOrganizeOrg = Utils.findRequiredViewAsType(source, R.id.cs_organize_org, "field 'csOrganizeOrg'", TextView.class);
    target.ivOrganizeMenuorg = Utils.findRequiredViewAsType(source, R.id.iv_organize_menuorg, "field 'ivOrganizeMenuorg'", ImageView.class);
    target.ivOrganizeLv = Utils.findRequiredViewAsType(source, R.id.iv_organize_lv, "field 'ivOrganizeLv'", JXExpandableListView.class);
    target.ll_organize = Utils.findRequiredViewAsType(source, R.id.ll_organize, "field 'll_organize'", LinearLayout.class);
    target.btnOrganizeCreateorganize = Utils.findRequiredViewAsType(source, R.id.btn_organize_createorganize, "field 'btnOrganizeCreateorganize'", Button.class);
    target.llOrganizeNone = Utils.findRequiredViewAsType(source, R.id.ll_organize_none, "field 'llOrganizeNone'", LinearLayout.class);
    target.swipe_refresh_org = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_org, "field 'swipe_refresh_org'", SwipeRefreshLayout.class);
    target.csOrganizeOrgchat = Utils.findRequiredViewAsType(source, R.id.cs_organize_orgchat, "field 'csOrganizeOrgchat'", ImageView.class);
    target.llyOrganize = Utils.findRequiredViewAsType(source, R.id.lly_organize, "field 'llyOrganize'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizeFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from keeping references to views from a layout that
    // has been torn down.
    target.csOrganizeOrg = null;
    target.ivOrganizeMenuorg = null;
    target.ivOrganizeLv = null;
    target.ll_organize = null;
    target.btnOrganizeCreateorganize = null;
    target.llOrganizeNone = null;
    target.swipe_refresh_org = null;
    target.csOrganizeOrgchat = null;
    target.llyOrganize = null;
  }
}
