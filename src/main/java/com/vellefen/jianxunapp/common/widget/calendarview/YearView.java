/*
 * Draws one month's day numbers as centred text in a seven-column grid, with each row a sixth of
 * the padded height. init stores the count of blank leading cells and the day count, and builds
 * the year/month Calendar. measureLine then works out how many rows to draw and how many days fall
 * in a partial last row. onDraw walks those rows and, for each day, asks isScheme whether to use
 * the scheme paint; isScheme reuses that single Calendar. setup, setTextStyle and setSchemeColor
 * change only the two paints.
 */
package com.vellefen.jianxunapp.common.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class YearView extends View {

    private Paint mPaint = new Paint();

    /**
     * Paint for days found in the scheme list; setup and setTextStyle give it the same text size
     * as mPaint, but its colour is set separately.
     */
    private Paint mSchemePaint = new Paint();

    private Calendar mCalendar;

    /**
     * mDiff is the number of blank cells before day 1 and mCount the days in the month. mLine is
     * the number of rows to draw. mLastCount is the number of days in a partial final row, or 0
     * when the last row is full.
     */
    private int mCount, mDiff, mLastCount, mLine;

    private List<Calendar> mSchemes;

    public YearView(Context context) {
        this(context, null);
    }

    public YearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setTextAlign(Paint.Align.CENTER);
        // All counts are still zero here, so measureLine yields zero rows and nothing is drawn
        // until init runs.
        measureLine();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        width = width - getPaddingLeft() - getPaddingRight();
        height = height - getPaddingTop() - getPaddingBottom();

        int itemWidth = width / 7;
        int itemHeight = height / 6;
        // Counts the cells drawn so far; days are drawn in order, so it equals the day number
        // passed to isScheme.
        int count = 0;
        for (int i = 0; i < mLine; i++) {
            if (i == 0) {
                // First row: days 1 to 7 - mDiff, shifted right by mDiff columns.
                for (int j = 0; j < 7 - mDiff; j++) {
                    count++;
                    canvas.drawText(String.valueOf(j + 1), mDiff * itemWidth + j * itemWidth + paddingLeft + itemWidth / 2,
                                    (i + 1) * itemHeight, isScheme(count) ? mSchemePaint : mPaint);
                }
            } else if (i == mLine - 1 && mLastCount != 0) {
                // A partial last row continues straight after the earlier rows. For example, 30
                // days with mDiff 3 gives mLastCount 5, so m is 26 and the row shows 26 to 30.
                int m = mCount - mLastCount + 1;
                for (int j = 0; j < mLastCount; j++) {
                    count++;
                    canvas.drawText(String.valueOf(m + j), j * itemWidth + paddingLeft + itemWidth / 2, (i + 1) * itemHeight,
                                    isScheme(count) ? mSchemePaint : mPaint);
                }
            } else {
                for (int j = 0; j < 7; j++) {
                    // Zero-based day index for a full row: row 1, column 0 with mDiff 3 gives 4,
                    // drawn as 5.
                    int l = j + i * 7 - mDiff;
                    count++;
                    canvas.drawText(String.valueOf(l + 1), j * itemWidth + paddingLeft + itemWidth / 2, (i + 1) * itemHeight,
                                    isScheme(count) ? mSchemePaint : mPaint);
                }
            }
        }
    }

    private void measureLine() {
        // Days left after the first row. The row count adds the first row, plus one more when the
        // remainder is not a multiple of 7. For 30 days and mDiff 3: 26 remain, 26/7 = 3, +1, +1 =
        // 5 rows, with 26 % 7 = 5 days in the last row.
        int count = mCount - (7 - mDiff);
        int line = count / 7 + 1 + (count % 7 == 0 ? 0 : 1);
        mLine = line;
        mLastCount = count % 7;
    }

    void init(int diff, int count, int year, int month) {
        this.mDiff = diff;
        this.mCount = count;
        this.mCalendar = new Calendar();
        mCalendar.setYear(year);
        mCalendar.setMonth(month);
        measureLine();
        invalidate();
    }

    void setSchemes(List<Calendar> schemes) {
        this.mSchemes = schemes;
    }

    void setup(CustomCalendarViewDelegate calendarViewDelegate) {
        mSchemePaint.setColor(calendarViewDelegate.getYearViewSchemeTextColor());
        mSchemePaint.setTextSize(calendarViewDelegate.getYearViewDayTextSize());
        mPaint.setTextSize(calendarViewDelegate.getYearViewDayTextSize());
        mPaint.setColor(calendarViewDelegate.getYearViewDayTextColor());
    }

    void setSchemeColor(int paintColor) {
        // Zero leaves the current scheme colour as it is; one specific value is swapped for a
        // fixed replacement colour.
        if (paintColor != 0) {
            mSchemePaint.setColor(paintColor);
        }
        if (paintColor == 0xFF30393E) {
            mSchemePaint.setColor(0xFFFF0000);
        }
    }

    void setTextStyle(int textSize, int textColor) {
        // Text size goes to both paints, but colour only to the normal one.
        this.mSchemePaint.setTextSize(textSize);
        this.mPaint.setTextSize(textSize);
        this.mPaint.setColor(textColor);
    }

    private boolean isScheme(int day) {
        if (mSchemes == null || mSchemes.size() == 0)
            return false;
        // Changes the day of the shared Calendar and relies on Calendar's equals through
        // List.contains. A null or empty list means no day is highlighted.
        mCalendar.setDay(day);
        return mSchemes.contains(mCalendar);
    }

}
