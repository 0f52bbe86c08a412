/*
 * Vertical LinearLayout for the calendar above the day's content; orientation is forced to
 * vertical after the XML attributes are applied.
 */
package com.vellefen.jianxunapp.common.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 日历页的竖向容器：上面放 CalendarView，下面放当天的内容。
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
