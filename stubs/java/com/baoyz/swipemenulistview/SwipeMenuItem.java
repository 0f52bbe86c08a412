/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): one button of a row's menu, with
 * its title, colours, text size (sp) and width (px). Only what this app calls.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;

public class SwipeMenuItem {

    private final Context context;
    private int backgroundRes;
    private int titleColor = Color.WHITE;
    private int width;
    private String title;
    private int titleSize = 16;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** A colour or drawable resource. */
    public void setBackground(int resId) {
        backgroundRes = resId;
    }

    public int getBackground() {
        return backgroundRes;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int sp) {
        titleSize = sp;
    }

    public int getTitleSize() {
        return titleSize;
    }
}
