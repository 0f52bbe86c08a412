/*
 * Binds a SupervisionFragment's twelve view fields to views under a given root, and clears them
 * again on unbind. The constructor looks up each field by resource id through Butter Knife's
 * Utils.findRequiredViewAsType. That call fails with an exception naming the field when a view is
 * absent or has the wrong type, so the fragment's layout must contain every id. The stored target
 * shows whether the fields are still set, so unbind may run only once per binding.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.calendarview.CalendarLayout;
import com.vellefen.jianxunapp.common.widget.calendarview.CalendarView;

public class SupervisionFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind knows which fragment to clear; it is set to null by the first unbind.
   */
  private SupervisionFragment target;

  @UiThread
  public SupervisionFragment_ViewBinding(SupervisionFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in a lookup error. This field is bound to the
    // tv_organize_org id, not to an id matching its name.
    target.tvOrganizeName = Utils.findRequiredViewAsType(source, R.id.tv_organize_org, "field 'tvOrganizeName'", TextView.class);
    target.tvBuildLogModule = Utils.findRequiredViewAsType(source, R.id.tv_buildlog_module, "field 'tvBuildLogModule'", TextView.class);
    target.svMonthDay = Utils.findRequiredViewAsType(source, R.id.sv_month_day, "field 'svMonthDay'", TextView.class);
    target.svTvYear = Utils.findRequiredViewAsType(source, R.id.sv_tv_year, "field 'svTvYear'", TextView.class);
    target.svTvLunar = Utils.findRequiredViewAsType(source, R.id.sv_tv_lunar, "field 'svTvLunar'", TextView.class);
    target.svIbCalendar = Utils.findRequiredViewAsType(source, R.id.sv_ib_calendar, "field 'svIbCalendar'", ImageView.class);
    target.svTvCurrentDay = Utils.findRequiredViewAsType(source, R.id.sv_tv_current_day, "field 'svTvCurrentDay'", TextView.class);
    target.svFlCurrent = Utils.findRequiredViewAsType(source, R.id.sv_fl_current, "field 'svFlCurrent'", FrameLayout.class);
    target.svRlTool = Utils.findRequiredViewAsType(source, R.id.sv_rl_tool, "field 'svRlTool'", RelativeLayout.class);
    target.svCalendarViewJf = Utils.findRequiredViewAsType(source, R.id.sv_calendarView_jf, "field 'svCalendarViewJf'", CalendarView.class);
    target.svCalendarLayoutJf = Utils.findRequiredViewAsType(source, R.id.sv_calendarLayout_jf, "field 'svCalendarLayoutJf'", CalendarLayout.class);
    target.svSr = Utils.findRequiredViewAsType(source, R.id.sv_sr, "field 'svSr'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before clearing, so a second call
    // finds null and throws instead of touching an already cleared fragment.
    SupervisionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree once its view is
    // gone.
    target.tvOrganizeName = null;
    target.tvBuildLogModule = null;
    target.svMonthDay = null;
    target.svTvYear = null;
    target.svTvLunar = null;
    target.svIbCalendar = null;
    target.svTvCurrentDay = null;
    target.svFlCurrent = null;
    target.svRlTool = null;
    target.svCalendarViewJf = null;
    target.svCalendarLayoutJf = null;
    target.svSr = null;
  }
}
