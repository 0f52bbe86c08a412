/*
 * Paints a filled right triangle over the top-left half of the view and draws one line of text
 * rotated along its hypotenuse. The setters change the fill color or the text and invalidate, so
 * onDraw repaints with the new values.
 */
package com.vellefen.jianxunapp.common.widget.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 左上角的三角角标，斜着写一行字（如“起草”）。
 */
public class CornerLabelView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text1 = "";

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(Color.parseColor("#2B6FE0"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The size is 11 scaled pixels, so the label follows the user's font size setting.
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setText1(String text) {
        this.text1 = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (40 * getResources().getDisplayMetrics().density);
        // The view defaults to a 40dp square; resolveSize keeps an exact size from the layout and
        // caps the default at any AT_MOST limit.
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, fillPaint);
        // 文字沿斜边方向，放在三角形靠直角的一侧
        canvas.save();
        // With a 40px square the origin lands at (14, 14), inside the triangle whose hypotenuse
        // runs from (40, 0) to (0, 40).
        canvas.translate(w * 0.35f, h * 0.35f);
        canvas.rotate(-45);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Because ascent is negative, shifting the baseline by half of (ascent + descent) centres
        // the text vertically on the rotated origin.
        canvas.drawText(text1, 0, -(fm.ascent + fm.descent) / 2, textPaint);
        canvas.restore();
    }
}
