/*
 * Converts dp to px with the system density, rounding to nearest by adding 0.5 before truncating.
 */
package com.vellefen.jianxunapp.common.widget.bubblepop;

import android.content.res.Resources;

/**
 * 气泡弹窗用的尺寸换算
 */
public class Utils {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
