/*
 * Image view that draws its picture clipped to the largest circle centred in the view.
 */
package com.vellefen.jianxunapp.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片（头像）：按控件中心裁成圆形再画。
 */
public class CircleView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centre crop fills the whole view, so the circle is covered without empty bands.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // Rebuilt on every size change with a radius of half the shorter side, e.g. 100x80 gives a
        // circle of radius 40 centred at (50, 40).
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring around the clip keeps it from affecting anything drawn after this
        // view's content.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
