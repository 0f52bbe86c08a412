/*
 * Connects a BuildLogFragment's view fields to views in an inflated layout, and later disconnects
 * them. The constructor looks up nine views in the source view by id and stores each one, cast to
 * its expected type, in a field of the fragment. unbind then sets those same fields to null and
 * drops the fragment reference. The constructor must run before unbind, and each instance can be
 * unbound only once.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.calendarview.CalendarView;

public class BuildLogFragment_ViewBinding implements Unbinder {
  private BuildLogFragment target;

  @UiThread
  public BuildLogFragment_ViewBinding(BuildLogFragment target, View source) {
    // The fragment is kept here so that unbind can later null the same fields it assigns now.
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view has the wrong
    // type. The quoted field name is used in that error message.
    target.tvOrganizeName = Utils.findRequiredViewAsType(source, R.id.tv_organize_org, "field 'tvOrganizeName'", TextView.class);
    target.tvBuildLogModule = Utils.findRequiredViewAsType(source, R.id.tv_buildlog_module, "field 'tvBuildLogModule'", TextView.class);
    target.blMonthDay = Utils.findRequiredViewAsType(source, R.id.bl_month_day, "field 'blMonthDay'", TextView.class);
    target.blTvYear = Utils.findRequiredViewAsType(source, R.id.bl_tv_year, "field 'blTvYear'", TextView.class);
    target.blTvLunar = Utils.findRequiredViewAsType(source, R.id.bl_tv_lunar, "field 'blTvLunar'", TextView.class);
    target.blCalendarViewJf = Utils.findRequiredViewAsType(source, R.id.bl_calendarView_jf, "field 'blCalendarViewJf'", CalendarView.class);
    target.blSr = Utils.findRequiredViewAsType(source, R.id.bl_sr, "field 'blSr'", SwipeRefreshLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildLogFragment target = this.target;
    // Since target is nulled on the first call, a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the fragment from holding views after the view hierarchy is
    // released.
    target.tvOrganizeName = null;
    target.tvBuildLogModule = null;
    target.blMonthDay = null;
    target.blTvYear = null;
    target.blTvLunar = null;
    target.blCalendarViewJf = null;
    target.blSr = null;
    target.ivLeft = null;
    target.ivRight = null;
  }
}
