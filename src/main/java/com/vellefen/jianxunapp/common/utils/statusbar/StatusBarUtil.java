/*
 * Changes how the status bar looks.
 */
package com.vellefen.jianxunapp.common.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 状态栏浅色背景、深色字体
     */
    public static void androidStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR keeps the flags already set. Below API 23 the light-status-bar flag does not
            // exist, so nothing changes there.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
