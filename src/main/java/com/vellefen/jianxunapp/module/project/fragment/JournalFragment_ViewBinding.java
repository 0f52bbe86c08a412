/*
 * Assigns thirteen view fields of JournalFragment from views found by id under the given root:
 * text views, a frame, two linear layouts, the calendar view and its layout, and a swipe-refresh
 * layout. unbind sets each of them to null again.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.calendarview.CalendarLayout;
import com.vellefen.jianxunapp.common.widget.calendarview.CalendarView;

public class JournalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private JournalFragment target;

  /**
   * Every lookup must succeed, because each one throws an exception naming its field when the id
   * is absent or the view is of another type.
   */
  @UiThread
  public JournalFragment_ViewBinding(JournalFragment target, View source) {
    this.target = target;

    target.csJournalPro = Utils.findRequiredViewAsType(source, R.id.cs_journal_pro, "field 'csJournalPro'", TextView.class);
    target.csJournalOrg = Utils.findRequiredViewAsType(source, R.id.cs_journal_org, "field 'csJournalOrg'", TextView.class);
    target.tvOrganizeNone = Utils.findRequiredViewAsType(source, R.id.tv_organize_none, "field 'tvOrganizeNone'", TextView.class);
    target.tvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tvMonthDay'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.flCurrent = Utils.findRequiredViewAsType(source, R.id.fl_current, "field 'flCurrent'", FrameLayout.class);
    // The field name mCalendarView does not match its id calendarView_jf, so a layout change must
    // keep the id, not the field name.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView_jf, "field 'mCalendarView'", CalendarView.class);
    target.calendarLayoutJf = Utils.findRequiredViewAsType(source, R.id.calendarLayout_jf, "field 'calendarLayoutJf'", CalendarLayout.class);
    target.llJournalPro = Utils.findRequiredViewAsType(source, R.id.ll_journal_pro, "field 'llJournalPro'", LinearLayout.class);
    target.llJournalOrg = Utils.findRequiredViewAsType(source, R.id.ll_journal_org, "field 'llJournalOrg'", LinearLayout.class);
    // Bound to a SwipeRefreshLayout by the id swipe_refresh_journal; the field name matches the id
    // exactly.
    target.swipe_refresh_journal = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_journal, "field 'swipe_refresh_journal'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalFragment target = this.target;
    // Guards against unbinding twice; the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call fails even if a field reset below throws.
    this.target = null;

    // Every field set in the constructor is set to null here, so the fragment holds no reference
    // to the old views.
    target.csJournalPro = null;
    target.csJournalOrg = null;
    target.tvOrganizeNone = null;
    target.tvMonthDay = null;
    target.tvYear = null;
    target.tvLunar = null;
    target.tvCurrentDay = null;
    target.flCurrent = null;
    target.mCalendarView = null;
    target.calendarLayoutJf = null;
    target.llJournalPro = null;
    target.llJournalOrg = null;
    target.swipe_refresh_journal = null;
  }
}
