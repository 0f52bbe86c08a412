/*
 * Drops clicks that arrive within 500 ms of the last accepted one; only accepted clicks reset the
 * timer, so taps at 0, 300 and 600 ms run noDoubleClick at 0 and 600.
 */
package com.vellefen.jianxunapp.common.utils;

import android.view.View;

/**
 * 防重复点击监听（屏蔽点击间隔在500ms内的点击动作，从而达到防重复触发按钮动作的效果）
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    /**
     * 上次点击的时间
     */
    private long lastClickTime = 0;

    @Override
    public synchronized void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500) {
            return;
        }
        lastClickTime = currentTime;
        noDoubleClick(v);
    }

    public abstract void noDoubleClick(View v);
}
