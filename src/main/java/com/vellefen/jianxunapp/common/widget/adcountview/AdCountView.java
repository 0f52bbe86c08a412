/*
 * Circular countdown control: draws a filled circle, a text label centered in it, and a ring arc
 * whose sweep follows a progress value from 0 to 1. start() runs a linear ValueAnimator over the
 * configured time, and each frame stores the progress and invalidates so onDraw redraws the arc.
 * Listeners hear onCountViewStart at the beginning and onCountViewStop only when the animation
 * runs to its end. Setters change paints and redraw at once, but setTime only affects the next
 * start() call. Detaching from the window cancels the countdown, which suppresses the stop
 * callback.
 */
package com.vellefen.jianxunapp.common.widget.adcountview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 倒计时圆圈按钮：圆内写字，外圈随时间走完一圈（反向时从满圈退到空），走完回调 onCountViewStop。
 */
public class AdCountView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * Never null, because setText turns null into an empty string so drawText always has text to
     * draw.
     */
    private String text = "";
    /**
     * Countdown length in ms, 3000 by default.
     */
    private long time = 3000;
    private boolean inverseAnim;
    /**
     * Current fraction from 0 to 1, written by the animator and read by onDraw.
     */
    private float progress;
    private ValueAnimator animator;
    private OnStatusChangeListener onStatusChangeListener;

    public AdCountView(Context context) {
        this(context, null);
    }

    public AdCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Half-transparent black fill by default.
        circlePaint.setColor(Color.parseColor("#80000000"));
        ringPaint.setStyle(Paint.Style.STROKE);
        // At density 2 this is 6px; onDraw also uses it as the inset for the radius.
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 倒计时时长，毫秒
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 圆内的底色
     */
    @Override
    public void setBackgroundColor(int color) {
        // super is not called, so only the inner circle changes color and the view's own
        // background is left as it was.
        circlePaint.setColor(color);
        invalidate();
    }

    public void setOutRingColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * 字号，sp
     */
    public void setTextSize(float sp) {
        textPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    /**
     * true 时外圈从满圈退到空
     */
    public void setInverseAnim(boolean inverseAnim) {
        this.inverseAnim = inverseAnim;
        invalidate();
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.onStatusChangeListener = listener;
    }

    public void start() {
        // Restarting cancels the old animator, and that run's cancelled flag keeps it from firing
        // a stop callback.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(time);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // There is one flag per start() call, so cancelling one run never blocks the stop
            // callback of a later run.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (onStatusChangeListener != null) {
                    onStatusChangeListener.onCountViewStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            // Android calls onAnimationEnd after onAnimationCancel too, so this flag is what
            // separates a finished countdown from an interrupted one.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onStatusChangeListener != null) {
                    onStatusChangeListener.onCountViewStop();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // 页面关掉时停掉倒计时，不再回调
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is 60dp, and the smaller of the resolved sides makes the view square, e.g.
        // 120×80 becomes 80×80.
        int def = (int) (60 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the ring's outer half inside the view; e.g. a 120px
        // view with a 6px stroke gets radius 54.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360 * (inverseAnim ? 1 - progress : progress);
        // -90 starts the arc at 12 o'clock and the sweep grows clockwise; e.g. progress 0.25 gives
        // 90° normally and 270° when inverse.
        canvas.drawArc(ringRect, -90, sweep, false, ringPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centers the text vertically on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }

    public interface OnStatusChangeListener {
        void onCountViewStart();

        void onCountViewStop();
    }
}
