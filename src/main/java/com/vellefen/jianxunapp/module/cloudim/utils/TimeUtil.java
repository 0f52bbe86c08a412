/*
 * Formats a conversation time in seconds against the current date, choosing the pattern by
 * comparing year and day of year in the default time zone.
 */
package com.vellefen.jianxunapp.module.cloudim.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 会话列表的时间显示：今天显示时分，昨天显示“昨天”，今年显示月日，更早显示年月日
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /** @param timeStamp 秒，为 0 时返回空串 */
    public static String getTimeStr(long timeStamp) {
        if (timeStamp == 0) return "";
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeStamp * 1000);
        Calendar now = Calendar.getInstance();
        String pattern;
        // The year is compared first. So a time from 31 December seen on 1 January shows as
        // yyyy-MM-dd, not "昨天".
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            return "昨天";
        } else {
            pattern = "MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeStamp * 1000));
    }
}
