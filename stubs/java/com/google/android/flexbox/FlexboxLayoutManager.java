/*
 * Stand-in for flexbox-layout (com.google.android.flexbox), support-library build: a RecyclerView
 * layout manager that places items left to right at their measured sizes and wraps them into a new
 * row when the row is full; the rows scroll vertically. It measures every item on each layout, which
 * suits the short lists it is given here. No other flex direction, justify or align options.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Lets a wrap_content RecyclerView take the height of the rows. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int space = getHeight() - getPaddingTop() - getPaddingBottom();
        int scrolled = Math.max(-scrollOffset, Math.min(dy, Math.max(0, contentHeight - space - scrollOffset)));
        scrollOffset += scrolled;
        fill(recycler, state);
        return scrolled;
    }

    /** Lays out the items that fall in the visible part of the rows; the rest go to the recycler. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeightMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : getHeight() - getPaddingBottom();
        int x = left;
        int rowTop = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x > left && x + width > right) {
                x = left;
                rowTop += rowHeight;
                rowHeight = 0;
            }
            int y = top + rowTop - scrollOffset;
            if (y + height > top && y < bottom) {
                // Items keep their measured height, while the library's default alignItems of
                // stretch makes each item as tall as its row.
                layoutDecorated(view, x + lp.leftMargin, y + lp.topMargin,
                        x + lp.leftMargin + getDecoratedMeasuredWidth(view),
                        y + lp.topMargin + getDecoratedMeasuredHeight(view));
            } else {
                removeAndRecycleView(view, recycler);
            }
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        contentHeight = rowTop + rowHeight;
        int space = getHeight() - getPaddingBottom() - top;
        if (scrollOffset > 0 && scrollOffset > contentHeight - space) {
            scrollOffset = Math.max(0, contentHeight - space);
        }
    }

    /** The adapter position of the first item laid out, or NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        int first = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            int position = getPosition(getChildAt(i));
            if (first == RecyclerView.NO_POSITION || position < first) {
                first = position;
            }
        }
        return first;
    }
}
