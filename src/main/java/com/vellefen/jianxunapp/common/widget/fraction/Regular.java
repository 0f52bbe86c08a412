/*
 * Splits a numeric attribute value into its number and an optional letter suffix using one
 * anchored regular expression, and returns null when the input is null or does not match.
 */
package com.vellefen.jianxunapp.common.widget.fraction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 拆分比例属性值：数字部分和单位后缀（w/h/p/pw/ph/t 等，可为空）。
 */
class Regular {

    private static final Pattern PATTERN = Pattern.compile("^\\s*(-?\\d*\\.?\\d+)\\s*([a-zA-Z]*)\\s*$");

    /**
     * "0.05w" 得 {"0.05", "w"}，"0.1" 得 {"0.1", ""}；空串或格式不对返回 null
     */
    static String[] getRegular(String value) {
        if (value == null) {
            return null;
        }
        Matcher matcher = PATTERN.matcher(value);
        if (!matcher.matches()) {
            return null;
        }
        return new String[]{matcher.group(1), matcher.group(2)};
    }
}
