/*
 * Date helpers built on SimpleDateFormat and Calendar in the device's default locale and time
 * zone. Parsing goes through getString_FormatDate, which the day-pattern helpers reuse, and day
 * differences are measured between local midnights.
 */
package com.vellefen.jianxunapp.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，日期字符串默认格式 yyyy-MM-dd。
 */
public class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 毫秒时间按 pattern 格式化
     */
    public static String formatDate(long time, String pattern) {
        // A new SimpleDateFormat is made on each call, because instances keep mutable state and
        // must not be shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 按 pattern 解析，解析不了返回 null
     */
    public static Date getString_FormatDate(String date, String pattern) {
        if (StringUtils.isEmpty(date)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default and parses only a leading match, so an
            // out-of-range day rolls into the next month and trailing text is ignored instead of
            // giving null.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * yyyy-MM-dd 转毫秒，解析不了返回 0
     */
    public static long string2Long(String date) {
        Date d = getString_FormatDate(date, DAY_PATTERN);
        return d == null ? 0 : d.getTime();
    }

    /**
     * 第一个日期早于第二个日期时返回 true（yyyy-MM-dd），任一日期解析不了返回 false
     */
    public static boolean compareToDate(String date1, String date2) {
        Date d1 = getString_FormatDate(date1, DAY_PATTERN);
        Date d2 = getString_FormatDate(date2, DAY_PATTERN);
        if (d1 == null || d2 == null) {
            return false;
        }
        // Two equal days give false.
        return d1.before(d2);
    }

    /**
     * n 天前的日期，yyyy-MM-dd；n 为 0 即今天
     */
    public static String GetNDayAgo(int n) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year ends, and a negative n gives a future date.
        calendar.add(Calendar.DAY_OF_MONTH, -n);
        return formatDate(calendar.getTimeInMillis(), DAY_PATTERN);
    }

    /**
     * 给定时间距今天相差几天：0 为今天，1 为昨天，依此类推
     */
    public static int formatWhichDay(long time) {
        // 夏令时的日子不足 24 小时，四舍五入取整
        return (int) Math.round((double) (startOfDay(System.currentTimeMillis()) - startOfDay(time)) / DAY_MILLIS);
    }

    /**
     * Truncates a time to local midnight of the same day. Example for formatWhichDay: a time of
     * 23:00 yesterday, viewed at 01:00 today, gives midnights 24 hours apart, so 1. Across a
     * 23-hour daylight-saving day the ratio is about 0.96 and rounds to 1. A future day gives a
     * negative count.
     */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
