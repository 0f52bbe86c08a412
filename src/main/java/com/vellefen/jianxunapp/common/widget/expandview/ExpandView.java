/*
 * Provides a collapsible panel. A subclass supplies the layout id and calls initExpandView, which
 * inflates that layout and hides the panel. expand and collapse then animate the layout height
 * between zero and the measured content height. The isExpand flag turns repeated calls into
 * no-ops. The single animator field lets a new animation cancel one still running, so their end
 * steps don't clash.
 */
package com.vellefen.jianxunapp.common.widget.expandview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可展开收起的面板：子类给出内容布局，expand/collapse 以高度动画展开或收起。
 */
public abstract class ExpandView extends FrameLayout {

    private static final long DURATION = 200;

    private boolean isExpand;
    private ValueAnimator animator;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 内容布局
     */
    protected abstract int getLayoutId();

    /**
     * 填充内容布局，初始为收起
     */
    protected void initExpandView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        setVisibility(View.GONE);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void expand() {
        if (isExpand) {
            return;
        }
        isExpand = true;
        setVisibility(View.VISIBLE);
        // 先量出内容的高度作为动画终点；还没布局时宽度不限
        int parentWidth = getParent() instanceof View ? ((View) getParent()).getWidth() : 0;
        int widthSpec = parentWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The height spec is UNSPECIFIED, so the measured height is the full content height; for
        // example, a parent 360px wide gives an EXACTLY 360 width spec, so wrapped text measures
        // at its real line count.
        measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        animateHeight(0, getMeasuredHeight(), false);
    }

    public void collapse() {
        if (!isExpand) {
            return;
        }
        isExpand = false;
        // Collapsing starts from the current laid-out height, so collapsing in the middle of an
        // expansion shrinks from where the panel is instead of jumping.
        animateHeight(getHeight(), 0, true);
    }

    private void animateHeight(int from, int to, final boolean hideAtEnd) {
        if (animator != null) {
            // Cancelling fires onAnimationCancel on the old listener, which sets its flag, so its
            // end step returns early and cannot hide or resize the panel after the new animation
            // has started.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (hideAtEnd) {
                    setVisibility(View.GONE);
                }
                // 展开结束后恢复自适应高度，内容变化时跟着变
                setHeight(hideAtEnd ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        animator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view is attached it has no layout params, so height changes are dropped.
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
