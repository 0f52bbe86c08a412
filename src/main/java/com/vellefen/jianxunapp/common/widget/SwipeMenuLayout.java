/*
 * Swipeable list row. The first visible child is laid out inside the view's bounds and the
 * remaining visible children sit just outside it on one side; dragging changes the view's scrollX
 * to slide them into sight. onMeasure fixes contentView and the total menu width, and onLayout
 * positions the children from those. dispatchTouchEvent turns horizontal drags into scrollTo calls
 * clamped to [0, menuWidth], or [-menuWidth, 0] for right swipes, then animates to fully open or
 * closed on release. A static reference shared by all instances records the open row, so that in
 * iOS mode touching another row first closes it.
 */
package com.vellefen.jianxunapp.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单行：第一个子 View 是内容，其余子 View 是菜单（如“删除”），左滑（或右滑）露出菜单。
 * iOS 模式下同一时间只有一行展开，展开时点别的行只会先收起已展开的那一行。
 */
public class SwipeMenuLayout extends ViewGroup {

    /** 当前展开的行（iOS 模式用） */
    private static SwipeMenuLayout sOpenedView;

    /**
     * In iOS mode a touch on any other row is spent on closing the open one (see ACTION_DOWN).
     */
    private boolean isIos = true;
    /**
     * True puts the menus on the right and opens with positive scrollX; false puts them on the
     * left with negative scrollX.
     */
    private boolean isLeftSwipe = true;
    private boolean swipeEnable = true;

    private final int touchSlop;
    private final int maxVelocity;
    /**
     * Sum of the menu children's widths plus margins; both the scroll range and the 30% open
     * threshold derive from it.
     */
    private int menuWidth;
    private View contentView;

    /**
     * Raw screen coordinates, so they stay valid while scrolling moves the children under the
     * finger.
     */
    private float downX, downY, lastX;
    /**
     * Set once horizontal movement passes the touch slop; it stays true until the next
     * ACTION_DOWN.
     */
    private boolean isDragging;
    /** 本次触摸只用来收起别的展开行 */
    private boolean blockTouch;
    private VelocityTracker velocityTracker;
    /**
     * Kept so that a new touch or animation can cancel an animation still in flight.
     */
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxVelocity = configuration.getScaledMaximumFlingVelocity();
        // 可点击才能收到整个触摸序列，用来拖出菜单
        setClickable(true);
    }

    public SwipeMenuLayout setIos(boolean ios) {
        isIos = ios;
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        isLeftSwipe = leftSwipe;
        // Menus switch sides in onLayout, so a new layout pass is needed.
        requestLayout();
        return this;
    }

    public SwipeMenuLayout setSwipeEnable(boolean enable) {
        swipeEnable = enable;
        if (!enable) {
            // Closes without animation so a disabled row never stays open.
            quickClose();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset on each pass. contentView is chosen again as the first non-GONE child, so hiding
        // the first child makes the next one the content.
        menuWidth = 0;
        int contentHeight = 0;
        int contentWidth = 0;
        contentView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (contentView == null) {
                contentView = child;
                // Only the content is measured against the parent spec; its height then dictates
                // the menu height.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        int height = contentHeight + getPaddingTop() + getPaddingBottom();
        // Menus are forced to exactly the content height, e.g. content 80px tall gives each menu
        // item 80px.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == contentView || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // An explicit width is honored; match_parent and wrap_content (negative values) are
            // measured unconstrained, at their natural width.
            int widthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, menuHeightSpec);
            menuWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        // The size counts only the content plus padding, so menus lie outside the bounds and
        // appear only by scrolling. Example: content 300px wide with two 100px menus gives a 300px
        // view and menuWidth 200.
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // right starts at the content's right edge and advances past each menu as it is laid out.
        int right = getMeasuredWidth() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == contentView) {
                child.layout(left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + w, top + lp.topMargin + h);
            } else if (isLeftSwipe) {
                // 菜单依次排在内容右边
                child.layout(right + lp.leftMargin, top + lp.topMargin, right + lp.leftMargin + w, top + lp.topMargin + h);
                right += lp.leftMargin + w + lp.rightMargin;
            } else {
                // 菜单依次排在内容左边
                child.layout(left - lp.rightMargin - w, top + lp.topMargin, left - lp.rightMargin, top + lp.topMargin + h);
                left -= lp.leftMargin + w + lp.rightMargin;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Disabled rows behave as a plain ViewGroup and skip velocity tracking.
        if (!swipeEnable) {
            return super.dispatchTouchEvent(ev);
        }
        // The tracker is obtained lazily for each gesture and recycled on UP or CANCEL.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                blockTouch = false;
                downX = lastX = ev.getRawX();
                downY = ev.getRawY();
                if (animator != null) {
                    // Cancelling first lets a finger that lands mid-animation take over from the
                    // current scroll position.
                    animator.cancel();
                }
                if (isIos && sOpenedView != null && sOpenedView != this) {
                    // 已有别的行展开：这次触摸只把它收起
                    sOpenedView.smoothClose();
                    blockTouch = true;
                    // Returning true on DOWN keeps the rest of the gesture coming here, where
                    // blockTouch swallows it; children never see it, so no click fires.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (blockTouch) {
                    return true;
                }
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // A drag starts only when horizontal travel exceeds the slop and beats vertical
                // travel, which leaves vertical gestures to the scrolling parent.
                if (!isDragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    isDragging = true;
                    // Stops the parent list from intercepting once this row owns the horizontal
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isDragging) {
                    // Moving the finger 20px left adds 20 to scrollX and slides the content left;
                    // clamp then caps the value, e.g. at 200 for a 200px menu.
                    scrollTo(clamp((int) (getScrollX() + lastX - ev.getRawX())), 0);
                }
                lastX = ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (blockTouch) {
                    recycleVelocity();
                    return true;
                }
                if (isDragging) {
                    // Units of 1000 give pixels per second, capped at the system's maximum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                    float vx = velocityTracker.getXVelocity();
                    int scroll = Math.abs(getScrollX());
                    boolean open;
                    // A fast fling over 1000 px/s decides by direction alone, and a leftward fling
                    // opens a left-swipe row. Otherwise the position decides; with a 200px menu,
                    // for example, the row opens once scrolled past 60px.
                    if (Math.abs(vx) > 1000) {
                        open = isLeftSwipe ? vx < 0 : vx > 0;
                    } else {
                        open = scroll > menuWidth * 0.3f;
                    }
                    if (open) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                    recycleVelocity();
                    // 拖动结束不当作点击
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                recycleVelocity();
                // Tapping the visible content while the row is open closes it and cancels the tap;
                // a tap on a menu item falls through to that item's click.
                if (getScrollX() != 0 && isOnContent(ev)) {
                    // 展开时点内容区只收起菜单
                    smoothClose();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once dragging, intercepting takes the gesture away from the child under the finger, and
        // the framework sends that child a cancel.
        return isDragging || super.onInterceptTouchEvent(ev);
    }

    private boolean isOnContent(MotionEvent ev) {
        // ev.getX is relative to this view's bounds, and adding scrollX converts it to child
        // coordinates. Example: scrollX 200 and a tap at x=50 give 250, inside content spanning
        // 0–300.
        float x = ev.getX() + getScrollX();
        return contentView != null && x >= contentView.getLeft() && x <= contentView.getRight();
    }

    /**
     * Examples with menuWidth 200: a left-swipe row maps 250 to 200 and -10 to 0; a right-swipe
     * row maps -250 to -200 and 10 to 0.
     */
    private int clamp(int scroll) {
        if (isLeftSwipe) {
            return Math.max(0, Math.min(menuWidth, scroll));
        }
        return Math.min(0, Math.max(-menuWidth, scroll));
    }

    private void recycleVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void smoothExpand() {
        // Registers before animating, so a touch on another row during the animation already sees
        // this row as open.
        sOpenedView = this;
        animateTo(isLeftSwipe ? menuWidth : -menuWidth);
    }

    /**
     * 动画收起菜单
     */
    public void smoothClose() {
        // Clears the shared reference only if it points here, so closing a row that isn't open
        // does not forget a different open row.
        if (sOpenedView == this) {
            sOpenedView = null;
        }
        animateTo(0);
    }

    /**
     * 立即收起菜单（列表复用行时用）
     */
    public void quickClose() {
        if (sOpenedView == this) {
            sOpenedView = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        // No animation is used, so the row is already closed when the next frame draws.
        scrollTo(0, 0);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current scroll, so it works from a partly dragged position; the duration
        // is 200ms in either direction.
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sOpenedView == this) {
            // Clears the shared reference so the next touch on another row is not spent closing a
            // row that is gone.
            sOpenedView.quickClose();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // MarginLayoutParams everywhere, with checkLayoutParams forcing conversion, keeps the
        // casts in onMeasure and onLayout from failing.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
