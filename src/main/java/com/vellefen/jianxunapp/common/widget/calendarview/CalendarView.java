/*
 * Month calendar built as a frame with two stacked layers: a weekday bar plus a month ViewPager,
 * and a year ViewPager that starts hidden. Month pages map to (year, month) by position = (year -
 * MIN_YEAR) * 12 + month - 1, and year pages map by year - MIN_YEAR. The selected day and the
 * marked list live here. MonthView pages read them in onDraw through package-private getters, so
 * every change is followed by invalidating the attached pages. Year pages instead get the marked
 * list pushed into each YearView, by walking their view trees.
 */
package com.vellefen.jianxunapp.common.widget.calendarview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 月历：左右翻月，点日期选中；标记过的日子画圆点。
 * 另有年视图（showYearSelectLayout）：一页一年的 12 个小月历，左右翻年，点某月回到那个月。
 * 翻到一个月时选中当月今天（不是本月则 1 号），回调 onMonthChange 和 onDateSelected(…, false)；
 * 点日期回调 onDateSelected(…, true)。
 */
public class CalendarView extends FrameLayout {

    /**
     * Sunday comes first, matching the weekday numbering of DAY_OF_WEEK - 1, where Sunday is 0.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private final CustomCalendarViewDelegate delegate;
    private final LinearLayout monthLayout;
    private final ViewPager monthPager;
    private final ViewPager yearPager;
    /**
     * "Today" is read once in the constructor. The month is 1-based, and the weekday is 0 for
     * Sunday.
     */
    private final int curYear, curMonth, curDay, curWeek;
    private Calendar selectedCalendar;
    /**
     * setSchemeDate stores the caller's list itself, and MonthView reads that same list on each
     * draw.
     */
    private List<Calendar> schemeDate = new ArrayList<>();
    private OnDateSelectedListener onDateSelectedListener;
    private OnMonthChangeListener onMonthChangeListener;
    private OnYearChangeListener onYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new CustomCalendarViewDelegate(context);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        // java.util.Calendar counts months from 0, so one is added to get 1 to 12.
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting one gives 0 to 6 with Sunday at 0.
        curWeek = today.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        selectedCalendar = buildCalendar(curYear, curMonth, curDay);

        monthLayout = new LinearLayout(context);
        monthLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String week : WEEKS) {
            TextView tv = new TextView(context);
            tv.setText(week);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(delegate.getWeekTextColor());
            // Zero width with weight 1 splits the bar into seven equal columns, the same widths
            // MonthView uses with getWidth() / 7.
            weekBar.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        monthLayout.addView(weekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, delegate.getWeekBarHeight()));
        monthPager = new ViewPager(context);
        // Each pager gets its own generated id so the two pagers' saved state is kept apart.
        monthPager.setId(View.generateViewId());
        monthPager.setAdapter(new MonthAdapter());
        // The start page is set before the listener is added, so showing the current month fires
        // no callbacks.
        monthPager.setCurrentItem(monthPosition(curYear, curMonth), false);
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reverses monthPosition: position 13 gives MIN_YEAR + 1 and month 2.
                int year = CustomCalendarViewDelegate.MIN_YEAR + position / 12;
                int month = position % 12 + 1;
                boolean isCurrentMonth = year == curYear && month == curMonth;
                // Selects today on the current month and day 1 on any other month.
                selectedCalendar = buildCalendar(year, month, isCurrentMonth ? curDay : 1);
                // Redraws the attached pages, including the neighbours the pager keeps, so the old
                // selection circle disappears.
                refreshMonthViews();
                if (onMonthChangeListener != null) {
                    onMonthChangeListener.onMonthChange(year, month);
                }
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(selectedCalendar, false);
                }
            }
        });
        monthLayout.addView(monthPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                delegate.getCalendarItemHeight() * 6));
        addView(monthLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yearPager = new ViewPager(context);
        yearPager.setId(View.generateViewId());
        yearPager.setAdapter(new YearAdapter());
        // Starts hidden; showYearSelectLayout shows it on top of the month layer.
        yearPager.setVisibility(GONE);
        yearPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onYearChangeListener != null) {
                    onYearChangeListener.onYearChange(CustomCalendarViewDelegate.MIN_YEAR + position);
                }
            }
        });
        addView(yearPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                delegate.getWeekBarHeight() + delegate.getCalendarItemHeight() * 6));
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /**
     * 今天星期几，0 为周日
     */
    public int getCurWeek() {
        return curWeek;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.onYearChangeListener = listener;
    }

    /**
     * 要标记的日子（按年月日匹配）
     */
    public void setSchemeDate(List<Calendar> schemeDate) {
        // Null becomes an empty list, and both layers are refreshed so the new marks show at once.
        this.schemeDate = schemeDate == null ? new ArrayList<Calendar>() : schemeDate;
        refreshMonthViews();
        refreshYearViews();
    }

    public void scrollToNext(boolean smoothScroll) {
        // The page change runs onPageSelected, which selects the new month's day and notifies both
        // listeners.
        monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, smoothScroll);
    }

    public void scrollToPre(boolean smoothScroll) {
        monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, smoothScroll);
    }

    /**
     * 回到今天并选中
     */
    public void scrollToCurrent() {
        closeYearSelectLayout();
        int position = monthPosition(curYear, curMonth);
        // When the pager is already on today's month, setCurrentItem would not fire
        // onPageSelected. So the selection and callback are done directly below. Otherwise the
        // page listener selects today itself.
        if (monthPager.getCurrentItem() != position) {
            monthPager.setCurrentItem(position, false);
            return;
        }
        selectedCalendar = buildCalendar(curYear, curMonth, curDay);
        refreshMonthViews();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(selectedCalendar, false);
        }
    }

    public void showYearSelectLayout(int year) {
        // Clamps the page into range: a year above MAX_YEAR maps to the last page (128), and a
        // year below MIN_YEAR gives a negative value raised to 0.
        yearPager.setCurrentItem(Math.max(0, Math.min(year, CustomCalendarViewDelegate.MAX_YEAR) - CustomCalendarViewDelegate.MIN_YEAR), false);
        refreshYearViews();
        yearPager.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the month layer's space in the frame while the year
        // layer covers it.
        monthLayout.setVisibility(INVISIBLE);
    }

    public void closeYearSelectLayout() {
        yearPager.setVisibility(GONE);
        monthLayout.setVisibility(VISIBLE);
    }

    public boolean isYearSelectLayoutVisible() {
        return yearPager.getVisibility() == VISIBLE;
    }

    Calendar getSelectedCalendar() {
        return selectedCalendar;
    }

    List<Calendar> getSchemeDate() {
        return schemeDate;
    }

    boolean isToday(int year, int month, int day) {
        return year == curYear && month == curMonth && day == curDay;
    }

    /**
     * MonthView calls this on a tap, so the listener receives isClick = true.
     */
    void onDayClick(int year, int month, int day) {
        selectedCalendar = buildCalendar(year, month, day);
        refreshMonthViews();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(selectedCalendar, true);
        }
    }

    /**
     * 年视图里点了某个月：关掉年视图，翻到那个月
     */
    private void onMonthClick(int year, int month) {
        closeYearSelectLayout();
        int position = monthPosition(year, month);
        // Picking the month already shown changes no page, so the current selection stays and no
        // callback fires.
        if (monthPager.getCurrentItem() != position) {
            monthPager.setCurrentItem(position, false);
        }
    }

    private Calendar buildCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() drops the current time fields, so only the given date drives the weekday
        // computation.
        c.clear();
        c.set(year, month - 1, day);
        calendar.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        calendar.setCurrentDay(isToday(year, month, day));
        // Lunar text comes back empty on systems older than Android N.
        calendar.setLunar(LunarUtil.getLunarText(year, month, day));
        return calendar;
    }

    private static int monthPosition(int year, int month) {
        // For example, MIN_YEAR with month 1 gives 0, and MIN_YEAR + 1 with month 3 gives 14.
        return (year - CustomCalendarViewDelegate.MIN_YEAR) * 12 + month - 1;
    }

    private void refreshMonthViews() {
        // Only pages attached to the pager exist as children; pages created later draw from the
        // current state anyway.
        for (int i = 0; i < monthPager.getChildCount(); i++) {
            monthPager.getChildAt(i).invalidate();
        }
    }

    private void refreshYearViews() {
        for (int i = 0; i < yearPager.getChildCount(); i++) {
            refreshYearViews(yearPager.getChildAt(i));
        }
    }

    /**
     * Recurses through the page, row and cell layouts, because each YearView sits inside a cell.
     */
    private void refreshYearViews(View view) {
        if (view instanceof YearView) {
            ((YearView) view).setSchemes(schemeDate);
            view.invalidate();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                refreshYearViews(group.getChildAt(i));
            }
        }
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Covers (2099 - 1971 + 1) * 12 = 1548 months, from January of MIN_YEAR to December of
            // MAX_YEAR.
            return (CustomCalendarViewDelegate.MAX_YEAR - CustomCalendarViewDelegate.MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page builds a new MonthView for its month, and destroyItem removes it again
            // when the pager drops it.
            MonthView view = new MonthView(getContext(), CalendarView.this, delegate,
                    CustomCalendarViewDelegate.MIN_YEAR + position / 12, position % 12 + 1);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 一页一年：4 行 3 列的小月历
     */
    private class YearAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return CustomCalendarViewDelegate.MAX_YEAR - CustomCalendarViewDelegate.MIN_YEAR + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int year = CustomCalendarViewDelegate.MIN_YEAR + position;
            Context context = getContext();
            // Four dp of padding around each small month, with none at the bottom.
            int padding = (int) (4 * getResources().getDisplayMetrics().density);
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            for (int row = 0; row < 4; row++) {
                LinearLayout line = new LinearLayout(context);
                for (int col = 0; col < 3; col++) {
                    final int month = row * 3 + col + 1;
                    LinearLayout cell = new LinearLayout(context);
                    cell.setOrientation(LinearLayout.VERTICAL);
                    cell.setPadding(padding, padding, padding, 0);
                    TextView title = new TextView(context);
                    title.setText(month + "月");
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // The title of the current month uses the theme colour.
                    title.setTextColor(year == curYear && month == curMonth
                            ? delegate.getSelectedThemeColor() : delegate.getYearViewMonthTextColor());
                    cell.addView(title);
                    YearView yearView = new YearView(context);
                    java.util.Calendar c = java.util.Calendar.getInstance();
                    c.clear();
                    c.set(year, month - 1, 1);
                    yearView.setup(delegate);
                    // Passes the weekday of the month's 1st (0 = Sunday) and the number of days in
                    // that month.
                    yearView.init(c.get(java.util.Calendar.DAY_OF_WEEK) - 1,
                            c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH), year, month);
                    // New pages take the current marks here; later changes reach them through
                    // refreshYearViews.
                    yearView.setSchemes(schemeDate);
                    cell.addView(yearView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                    // The whole cell is clickable, so a tap on the title or the grid opens that
                    // month.
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMonthClick(year, month);
                        }
                    });
                    line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                }
                page.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnDateSelectedListener {
        /**
         * isClick is true for a tapped day and false when the selection came from paging or
         * scrollToCurrent.
         */
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
