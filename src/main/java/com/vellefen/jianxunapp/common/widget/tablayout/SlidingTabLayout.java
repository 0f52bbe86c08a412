/*
 * Shows a horizontally scrolling tab strip tied to a ViewPager. setViewPager registers this view
 * as the page-change listener and builds one TextView per adapter page. Tapping a tab calls
 * setCurrentItem. Page callbacks update currentTab and currentOffset. onDraw reads those two
 * fields to slide an underline between tabs. onPageScrolled also scrolls the strip to keep the
 * current tab centred, and onPageSelected recolours the titles.
 */
package com.vellefen.jianxunapp.common.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 跟随 ViewPager 的标签栏：标签取自适配器的 getPageTitle，点标签翻到对应页，翻页时下划线跟着滑动。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.parseColor("#2B6FE0");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");
    /** 标签数不超过这个数时平分宽度 */
    private static final int EQUAL_MAX = 4;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int indicatorWidth;
    private ViewPager viewPager;
    private int currentTab;
    private float currentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport lets the container stretch to the full width, so a few tabs can share it
        // by weight.
        setFillViewport(true);
        // A scroll view skips onDraw by default, and the indicator is painted in onDraw.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        indicatorWidth = (int) (24 * density);
        indicatorPaint.setColor(SELECTED_COLOR);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        // Detaching from a previous pager means its page changes no longer move this strip.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the page already shown does nothing.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            // Up to four tabs split the width equally; with more, each tab keeps its natural width
            // and the strip scrolls.
            LinearLayout.LayoutParams lp = count <= EQUAL_MAX
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentTab ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe from page 1 toward page 2, position is 1 and positionOffset rises from 0
        // to 1; dragging back toward page 0 reports position 0 with an offset near 1.
        currentTab = position;
        currentOffset = positionOffset;
        scrollToCurrentTab();
        // Title colours are not changed here; they switch only in onPageSelected.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentOffset = 0;
        updateTabStyles();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 标签多于一屏时，把当前标签滚到可见处
     */
    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        int offset = (int) (currentOffset * tab.getWidth());
        // This centres the tab in the viewport; for example, with a 1080px view, a 200px tab at
        // left 1500 and offset 0 gives 1500 - 440 = 1060.
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        // Negative targets for tabs near the start are clamped to 0, and
        // HorizontalScrollView.scrollTo limits the right end.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (currentOffset > 0 && next != null) {
            // Both edges are interpolated toward the next tab, so an offset of 0.5 between a tab
            // at 0–200 and one at 200–300 gives 100–250 and a centre of 175.
            left += currentOffset * (next.getLeft() - tab.getLeft());
            right += currentOffset * (next.getRight() - tab.getRight());
        }
        float center = (left + right) / 2;
        float bottom = getHeight() - getPaddingBottom();
        // Draws a fixed-width bar centred under the interpolated tab, resting on the bottom
        // padding edge.
        canvas.drawRect(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom, indicatorPaint);
    }
}
