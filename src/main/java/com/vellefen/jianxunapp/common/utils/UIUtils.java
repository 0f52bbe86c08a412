/*
 * Converts dp to pixels.
 */
package com.vellefen.jianxunapp.common.utils;

import com.vellefen.jianxunapp.module.JxhlApplication;

/**
 * 界面尺寸工具
 */
public class UIUtils {

    /**
     * dp 转 px
     */
    public static int dip_px(float dp) {
        float density = JxhlApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which gives 5.
        return (int) (dp * density + 0.5f);
    }
}
