/*
 * Single-line TextView that refits its font size whenever the text or its width changes. Each fit
 * starts again from the size captured at construction, so the text can grow back after a shorter
 * string is set.
 */
package com.vellefen.jianxunapp.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 单行标题：文字放不下时逐步缩小字号（不小于原字号的一半），直到一行放下。
 */
public class AutoFitTextView extends AppCompatTextView {

    private float maxTextSize;
    private final Paint testPaint = new Paint();

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The size comes from attributes or the style, in pixels, and is taken only once; later
        // setTextSize calls from refitText do not change it.
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    private void refitText(String text, int viewWidth) {
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        // During the super constructor the width is still 0, so this returns before testPaint and
        // maxTextSize are set.
        if (available <= 0 || text == null) {
            return;
        }
        float size = maxTextSize;
        float min = maxTextSize / 2;
        // Measuring with a copy of the real paint keeps the typeface and style without resizing
        // the shown text at each step.
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        // Steps down 1px at a time and stops once size is at or below min. With an odd start it
        // can end below half by less than 1px, e.g. a start of 41 stops at 20.
        while (size > min && testPaint.measureText(text) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width matters for a single line.
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
