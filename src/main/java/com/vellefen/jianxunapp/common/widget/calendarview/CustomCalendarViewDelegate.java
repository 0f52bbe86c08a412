/*
 * Holds fixed appearance values and the selectable year range for the calendar. Pixel sizes are
 * computed from the density, for dp, or the scaled density, for sp, read when the object is built.
 * Colours are constants. MIN_YEAR and MAX_YEAR set CalendarView's page counts and its
 * position-to-date mapping.
 */
package com.vellefen.jianxunapp.common.widget.calendarview;

import android.content.Context;
import android.graphics.Color;

/**
 * 日历的外观参数（颜色、字号、行高）和可选年份范围。
 */
final class CustomCalendarViewDelegate {

    static final int MIN_YEAR = 1971;
    /**
     * Inclusive upper bound; both bounds enter the page counts and the clamping in
     * showYearSelectLayout.
     */
    static final int MAX_YEAR = 2099;

    private final float density;
    private final float scaledDensity;

    CustomCalendarViewDelegate(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** 选中日的底色、今天的字色 */
    int getSelectedThemeColor() {
        return Color.parseColor("#2B6FE0");
    }

    int getDayTextColor() {
        return Color.parseColor("#333333");
    }

    int getWeekTextColor() {
        return Color.parseColor("#999999");
    }

    /** 有标记的日子下面的圆点 */
    int getSchemeThemeColor() {
        return Color.parseColor("#FB8C00");
    }

    float getDayTextSize() {
        return 15 * scaledDensity;
    }

    int getCalendarItemHeight() {
        // 44 dp truncated to whole pixels; the six rows, the row hit-testing and the pager heights
        // all use this value.
        return (int) (44 * density);
    }

    int getWeekBarHeight() {
        return (int) (30 * density);
    }

    int getYearViewDayTextColor() {
        return Color.parseColor("#666666");
    }

    int getYearViewSchemeTextColor() {
        // Marks in the year view use the same colour as the month view's dots.
        return getSchemeThemeColor();
    }

    float getYearViewDayTextSize() {
        return 7 * scaledDensity;
    }

    int getYearViewMonthTextColor() {
        return Color.parseColor("#333333");
    }
}
