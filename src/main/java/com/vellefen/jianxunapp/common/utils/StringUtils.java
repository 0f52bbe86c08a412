/*
 * String helpers for emptiness, password and number formatting, and hiding the keyboard.
 */
package com.vellefen.jianxunapp.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty, and so does the exact text null. " null " with
        // spaces does not, and neither does "NULL".
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * 密码需由字母与数字组合，且长度在6-16
     */
    public static boolean passwordStrong(String pwd) {
        // The lookaheads require at least one ASCII letter and one digit, and only ASCII letters
        // and digits are allowed: abc123 passes, while abcdef and abc_123 fail.
        return pwd != null && pwd.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}$");
    }

    /**
     * 金额保留两位小数
     */
    public static String moneyFormat(double money) {
        // The pattern 0.00 always prints two decimals and a leading zero, e.g. 0.5 gives 0.50; the
        // decimal separator follows the default locale.
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * 文件大小转为B、KB、MB、GB
     */
    public static String FormetFileSize(long size) {
        // #.00 keeps two decimals, and each unit band starts at 1024 of the unit below, so 1536
        // gives 1.50KB and 1023 stays 1023B.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens without a view, since its window token is needed.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
