/*
 * ViewPager whose touch handling is switched off permanently. Both touch methods return false, so
 * swipes pass through to whatever lies beneath it and pages change only from code.
 */
package com.vellefen.jianxunapp.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手势滑动的 ViewPager，只由标签或代码切页。
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false for ACTION_DOWN means this view receives no further events of that
        // gesture.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
