/*
 * LinearLayout that paints its own speech-bubble background: a rounded rectangle with a triangular
 * arrow on the side chosen by the arrow direction, filled white with a light grey 1px outline. The
 * padding present at construction is kept as a base. Each direction change applies that base again
 * with the arrow height added on the arrow side, so children do not overlap the arrow. onDraw
 * rebuilds the outline on every draw from the current size, direction and arrow position, then
 * lets LinearLayout draw as usual.
 */
package com.vellefen.jianxunapp.common.widget.bubblepop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 画成气泡（圆角框加一个小三角箭头）的 LinearLayout，箭头那一边自动留出箭头的高度。
 */
public class BubbleLinearLayout extends LinearLayout implements BubbleStyle {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float arrowHeight;
    private final float arrowWidth;
    private final float cornerRadius;
    private ArrowDirection arrowDirection = ArrowDirection.Up;
    /** 小于 0 表示居中 */
    private float arrowPosition = -1;
    /**
     * Padding as first read, in the order left, top, right, bottom; the arrow-side extra is added
     * to these values and not to the current padding, so switching direction never accumulates.
     */
    private final int[] basePadding = new int[4];

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        arrowHeight = 6 * density;
        arrowWidth = 12 * density;
        cornerRadius = 4 * density;
        fillPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        borderPaint.setColor(Color.parseColor("#DDDDDD"));
        // ViewGroups skip onDraw by default, so without this the bubble would never be painted.
        setWillNotDraw(false);
        basePadding[0] = getPaddingLeft();
        basePadding[1] = getPaddingTop();
        basePadding[2] = getPaddingRight();
        basePadding[3] = getPaddingBottom();
        applyPadding();
    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {
        // Null becomes None, which means no arrow and no extra padding.
        this.arrowDirection = direction == null ? ArrowDirection.None : direction;
        applyPadding();
        invalidate();
    }

    @Override
    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    @Override
    public void setArrowPosition(float position) {
        this.arrowPosition = position;
        // The position only affects drawing, so the padding stays as it is.
        invalidate();
    }

    private void applyPadding() {
        // Example: at density 2 the arrow is 12px tall, so an Up arrow adds 12 to the top padding.
        int a = (int) arrowHeight;
        super.setPadding(basePadding[0] + (arrowDirection == ArrowDirection.Left ? a : 0),
                basePadding[1] + (arrowDirection == ArrowDirection.Up ? a : 0),
                basePadding[2] + (arrowDirection == ArrowDirection.Right ? a : 0),
                basePadding[3] + (arrowDirection == ArrowDirection.Down ? a : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Insetting by half a pixel keeps the 1px border stroke fully inside the view.
        rect.set(0.5f, 0.5f, w - 0.5f, h - 0.5f);
        // The body shrinks by the arrow height on the arrow side, leaving that strip for the
        // triangle.
        switch (arrowDirection) {
            case Up:
                rect.top += arrowHeight;
                break;
            case Down:
                rect.bottom -= arrowHeight;
                break;
            case Left:
                rect.left += arrowHeight;
                break;
            case Right:
                rect.right -= arrowHeight;
                break;
            default:
                break;
        }
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        boolean vertical = arrowDirection == ArrowDirection.Up || arrowDirection == ArrowDirection.Down;
        // The arrow position is measured along the top or bottom edge for Up and Down, and along
        // the left or right edge otherwise.
        float length = vertical ? w : h;
        // Negative means centered. Example at density 2 (corner 8, arrow width 24) on a 200px-wide
        // Up bubble: the default is 100, a position of 5 is clamped to 20, and 195 to 180.
        float pos = arrowPosition < 0 ? length / 2 : arrowPosition;
        // 箭头不伸进圆角
        pos = Math.max(cornerRadius + arrowWidth / 2, Math.min(length - cornerRadius - arrowWidth / 2, pos));
        Path arrow = new Path();
        switch (arrowDirection) {
            case Up:
                // The base sits on the body's edge and the tip touches the view's edge, so the
                // triangle fills exactly the reserved strip.
                arrow.moveTo(pos - arrowWidth / 2, rect.top);
                arrow.lineTo(pos, 0);
                arrow.lineTo(pos + arrowWidth / 2, rect.top);
                break;
            case Down:
                arrow.moveTo(pos - arrowWidth / 2, rect.bottom);
                arrow.lineTo(pos, h);
                arrow.lineTo(pos + arrowWidth / 2, rect.bottom);
                break;
            case Left:
                arrow.moveTo(rect.left, pos - arrowWidth / 2);
                arrow.lineTo(0, pos);
                arrow.lineTo(rect.left, pos + arrowWidth / 2);
                break;
            case Right:
                arrow.moveTo(rect.right, pos - arrowWidth / 2);
                arrow.lineTo(w, pos);
                arrow.lineTo(rect.right, pos + arrowWidth / 2);
                break;
            default:
                break;
        }
        arrow.close();
        // The union merges the triangle with the body, so the border is drawn as one outline with
        // no line across the arrow's base.
        path.op(arrow, Path.Op.UNION);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, borderPaint);
        // Called after the bubble is painted, so anything LinearLayout draws itself, such as
        // dividers, goes on top.
        super.onDraw(canvas);
    }
}
