/*
 * Provides a horizontal segmented control. The constructor draws a rounded, outlined white border.
 * setTabData rebuilds one equal-width text tab per title. updateTabs recolours every tab so only
 * currentTab gets a filled background with white text. Each tab's click handler either reports a
 * reselect or moves the selection and reports the new tab.
 */
package com.vellefen.jianxunapp.common.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分段选择标签（圆角框内等分的几段，选中段填色）；点击回调 OnTabSelectListener。
 */
public class SegmentTabLayout extends LinearLayout {

    private static final int COLOR = Color.parseColor("#2B6FE0");

    private int currentTab;
    private OnTabSelectListener listener;
    private final float radius;
    private final int stroke;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        // The stroke is at least 1px, so the border stays visible where density is below 1 and
        // would truncate to 0.
        stroke = Math.max(1, (int) density);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(radius);
        border.setStroke(stroke, COLOR);
        border.setColor(Color.WHITE);
        setBackground(border);
        // Padding by the stroke width keeps the tab backgrounds inside the border line.
        setPadding(stroke, stroke, stroke, stroke);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                        return;
                    }
                    // The selection is updated before the listener runs, so the callback sees the
                    // new tab already highlighted.
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the width evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // This keeps the index in range when the new titles are fewer; a smaller index is kept as
        // it is.
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setCurrentTab(int position) {
        // There is no bounds check and no listener call here, so an out-of-range index leaves
        // every tab unselected.
        currentTab = position;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? Color.WHITE : COLOR);
            if (selected) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(COLOR);
                // 只有两头的段带圆角
                float left = i == 0 ? radius : 0;
                float right = i == count - 1 ? radius : 0;
                // Radii go in x/y pairs clockwise from the top-left, so the first tab rounds its
                // left corners and the last tab its right ones; a single tab gets all four.
                bg.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                tab.setBackground(bg);
            } else {
                tab.setBackground(null);
            }
        }
    }
}
