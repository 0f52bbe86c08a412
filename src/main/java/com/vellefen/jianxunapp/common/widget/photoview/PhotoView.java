/*
 * Shows an image through a single matrix built from two parts: baseMatrix fits the drawable
 * centred inside the padded area, and suppMatrix holds the user's zoom and pan. Gesture callbacks
 * change only suppMatrix and then call applyMatrix. applyMatrix clamps the pan so the image stays
 * centred or edge-to-edge, then pushes the combined matrix to the view. resetMatrix rebuilds both
 * parts whenever the drawable or the view size changes.
 */
package com.vellefen.jianxunapp.common.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

/**
 * 可缩放查看的图片：图片先按比例居中放满，双指缩放（1～4 倍）、双击放大/还原、放大后拖动查看。
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    /** 按比例居中放满时的矩阵 */
    private final Matrix baseMatrix = new Matrix();
    /** 用户缩放、拖动的矩阵 */
    private final Matrix suppMatrix = new Matrix();
    /**
     * drawMatrix, displayRect and values are scratch objects reused on every update.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls the superclass directly because this class overrides setScaleType to ignore every
        // change.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamping the factor keeps the total zoom within [1, 4]; for example, at scale 3
                // a pinch factor of 1.5 would give 4.5, so the factor becomes 4 / 3 and the result
                // is exactly 4.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 resets to the fitted view; otherwise a double tap zooms to 2.5
                // around the tapped point.
                if (getScale() > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging is ignored while a pinch is in progress, so the two gestures don't
                // fight.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the new one, so they are
                // negated to move the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // 缩放靠矩阵实现，固定用 MATRIX
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造里就可能设图片，那时本类的字段还没初始化
        if (baseMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            // 放大后由本控件处理拖动，不让外层（如 ViewPager）翻页
            parent.requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // The event is always consumed, so the detectors keep receiving the whole gesture
        // sequence.
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // Only the x scale is read; every change applies equal x and y factors, so this value is
        // the zoom relative to the fitted size, where 1 means fitted.
        return values[Matrix.MSCALE_X];
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // Without a drawable, a laid-out size or positive intrinsic dimensions (a plain color
        // drawable reports -1), the base matrix stays identity.
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly to fit inside the area; for example, a 2000×1000 image in a
            // 1000×1000 area gets scale 0.5 and is moved down 250 to centre it.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * 限制拖动范围：图片比控件小的方向居中，比控件大的方向不留空白
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        if (d != null) {
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // If the image is narrower than the view, it is centred horizontally; if it is wider,
            // any gap at the left or right edge is closed, so a left edge at 30 gives dx = -30.
            if (displayRect.width() <= viewWidth) {
                dx = (viewWidth - displayRect.width()) / 2 - displayRect.left;
            } else if (displayRect.left > 0) {
                dx = -displayRect.left;
            } else if (displayRect.right < viewWidth) {
                dx = viewWidth - displayRect.right;
            }
            if (displayRect.height() <= viewHeight) {
                dy = (viewHeight - displayRect.height()) / 2 - displayRect.top;
            } else if (displayRect.top > 0) {
                dy = -displayRect.top;
            } else if (displayRect.bottom < viewHeight) {
                dy = viewHeight - displayRect.bottom;
            }
            // The correction is stored in suppMatrix so the next gesture starts from the clamped
            // position, then the draw matrix is recomposed to include it.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        setImageMatrix(drawMatrix);
    }
}
