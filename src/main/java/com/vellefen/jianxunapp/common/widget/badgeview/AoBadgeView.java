/*
 * Draws a badge on top of another view without changing that view's layout. bindTarget adds this
 * view to the target parent's overlay and listens for target layout changes, and each change lays
 * this view out over the target's bounds plus a margin. onDraw places a rounded pill in that box
 * according to the gravity and offsets, and writes the badge text in it. setBadgeText shows the
 * badge and hide hides it again; nothing is drawn while hidden, with empty text, with no target,
 * or while the target is not VISIBLE.
 */
package com.vellefen.jianxunapp.common.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 数字角标：bindTarget 后画在目标控件的一角（默认右上），显示文字如 "3"、"99+"；hide 后不再显示。
 * 角标放在目标父布局的浮层里，不改动原布局；目标不可见时角标也不画。
 */
public class AoBadgeView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private String badgeText;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;
    /**
     * Starts hidden; only setBadgeText clears the flag.
     */
    private boolean hidden = true;
    private View target;
    /**
     * Lays the badge out again whenever the target moves or resizes, since the parent does not lay
     * out overlay views.
     */
    private final OnLayoutChangeListener layoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            layoutOverTarget();
        }
    };

    public AoBadgeView(Context context) {
        super(context);
        bgPaint.setColor(Color.parseColor("#F44336"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10dp text size, which also sets the layout margin at 1.5 times the text size.
        textPaint.setTextSize(DisplayUtil.dp2px(context, 10));
    }

    public AoBadgeView setBadgeText(String text) {
        this.badgeText = text;
        this.hidden = false;
        invalidate();
        return this;
    }

    public AoBadgeView setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    /**
     * @param isSpValue true 时 size 按 sp，false 时按 px
     */
    public AoBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? size * getResources().getDisplayMetrics().scaledDensity : size);
        // The margin around the target depends on the text size, so the bounds are recomputed.
        layoutOverTarget();
        invalidate();
        return this;
    }

    public AoBadgeView setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        // Gravity only affects drawing inside the existing box, so no new layout is needed.
        invalidate();
        return this;
    }

    /**
     * 从所在角往里的偏移，isDpValue 为 false 时按 px
     */
    public AoBadgeView setGravityOffset(float x, float y, boolean isDpValue) {
        this.offsetX = isDpValue ? DisplayUtil.dp2px(getContext(), x) : x;
        this.offsetY = isDpValue ? DisplayUtil.dp2px(getContext(), y) : y;
        invalidate();
        return this;
    }

    public AoBadgeView setShowShadow(boolean showShadow) {
        if (showShadow) {
            // Switches to a software layer so that the paint's shadow layer is rendered on the
            // badge shape.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            bgPaint.setShadowLayer(DisplayUtil.dp2px(getContext(), 1), 0, DisplayUtil.dp2px(getContext(), 1), 0x55000000);
        } else {
            bgPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    /**
     * 把角标挂到 target 上；再次调用会先从原目标上取下
     */
    public AoBadgeView bindTarget(View target) {
        // For the same target this only refreshes the position, avoiding a second overlay entry
        // and a second listener.
        if (this.target == target) {
            layoutOverTarget();
            return this;
        }
        // Detaches from the previous target first, so one badge never sits in two overlays.
        unbind();
        this.target = target;
        // A target with no ViewGroup parent is still stored but never added to an overlay, so the
        // badge does not appear.
        if (target != null && target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).getOverlay().add(this);
            target.addOnLayoutChangeListener(layoutListener);
            layoutOverTarget();
        }
        return this;
    }

    public void hide(boolean animate) {
        // Only sets the flag and redraws; the badge stays in the overlay and setBadgeText shows it
        // again.
        hidden = true;
        invalidate();
    }

    private void unbind() {
        if (target != null) {
            target.removeOnLayoutChangeListener(layoutListener);
            if (target.getParent() instanceof ViewGroup) {
                ((ViewGroup) target.getParent()).getOverlay().remove(this);
            }
        }
        target = null;
    }

    /**
     * 浮层里的 View 不参与父布局排版，这里按目标的位置自己排，四周各留出半个角标的空间
     */
    private void layoutOverTarget() {
        if (target == null) {
            return;
        }
        // The target's edges are in the parent's coordinates, the same space the overlay uses.
        // Example: 10dp text at density 3 is 30px, so extra is 45 and the box reaches 45px past
        // each edge.
        int extra = (int) (textPaint.getTextSize() * 1.5f);
        layout(target.getLeft() - extra, target.getTop() - extra, target.getRight() + extra, target.getBottom() + extra);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hidden || TextUtils.isEmpty(badgeText) || target == null || target.getVisibility() != VISIBLE) {
            return;
        }
        int extra = (int) (textPaint.getTextSize() * 1.5f);
        // The inner rectangle equals the target's bounds, so corner gravity centers the badge on
        // the target's corner with half of it spilling outside.
        float left = extra, top = extra, right = getWidth() - extra, bottom = getHeight() - extra;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = textHeight * 1.2f;
        // Width is never below height, so one character gives a circle and longer text such as
        // "99+" gives a pill padded by 0.6 times the height.
        float width = Math.max(height, textPaint.measureText(badgeText) + height * 0.6f);

        // Absolute gravity turns START and END into LEFT and RIGHT for the layout direction; the
        // default END|TOP resolves to the top-right corner in left-to-right layouts.
        int horizontal = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cx;
        if (horizontal == Gravity.LEFT) {
            cx = left + offsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            cx = (left + right) / 2;
        } else {
            // Any value other than LEFT or CENTER_HORIZONTAL counts as right, and the offsets move
            // the badge inward from the chosen edge.
            cx = right - offsetX;
        }
        float cy;
        if (vertical == Gravity.BOTTOM) {
            cy = bottom - offsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            cy = (top + bottom) / 2;
        } else {
            // Any value other than BOTTOM or CENTER_VERTICAL counts as top.
            cy = top + offsetY;
        }
        badgeRect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
        // A corner radius of half the height makes the ends fully round.
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, bgPaint);
        canvas.drawText(badgeText, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
