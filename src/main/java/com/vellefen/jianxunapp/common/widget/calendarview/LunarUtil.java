/*
 * Turns a Gregorian date into a short Chinese lunar label using android.icu's ChineseCalendar. On
 * the first day of a lunar month it returns the month name, with the leap prefix when the month is
 * a leap month. On other days it returns the day name. Before API level N it returns an empty
 * string.
 */
package com.vellefen.jianxunapp.common.widget.calendarview;

import android.os.Build;

/**
 * 公历转农历文字：初一显示月名（如“正月”“闰四月”），其余显示日名（如“初五”“廿三”）。
 * 用系统的 ChineseCalendar（Android 7.0 起有），更早的系统上返回空串。
 */
final class LunarUtil {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private LunarUtil() {
    }

    static String getLunarText(int year, int month, int day) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        java.util.Calendar solar = java.util.Calendar.getInstance();
        solar.clear();
        // The time is set to noon so the instant sits in the middle of the day rather than on the
        // midnight boundary.
        solar.set(year, month - 1, day, 12, 0, 0);
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(solar.getTime());
        // ICU counts lunar months from 0; a leap month keeps the number of the month before it and
        // sets IS_LEAP_MONTH.
        int lunarMonth = lunar.get(android.icu.util.ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
        if (lunarDay == 1) {
            return (leap ? "闰" : "") + MONTHS[lunarMonth - 1];
        }
        return dayName(lunarDay);
    }

    private static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // For example, day 23 gives DAY_TENS[2] + DAY_UNITS[2] = "廿三", and day 15 gives "十五".
        // Multiples of ten are handled above, because there day % 10 - 1 would be -1.
        return DAY_TENS[day / 10] + DAY_UNITS[day % 10 - 1];
    }
}
