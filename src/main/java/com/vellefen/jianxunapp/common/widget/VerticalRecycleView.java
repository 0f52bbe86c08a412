/*
 * RecyclerView that installs a vertical, non-reversed LinearLayoutManager at construction, so it
 * works from XML or code without a layout manager being set.
 */
package com.vellefen.jianxunapp.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自带竖向 LinearLayoutManager 的 RecyclerView。
 */
public class VerticalRecycleView extends RecyclerView {

    public VerticalRecycleView(Context context) {
        this(context, null);
    }

    public VerticalRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor reaches here, so any later setLayoutManager call replaces this
        // default.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
