/*
 * Draws one month's grid and turns taps into day selections. The constructor computes diff, the
 * column of the 1st with 0 for Sunday, and the day count. onDraw puts day d at index diff + d - 1,
 * in column index % 7 and row index / 7. It reads the selection and the marked list from
 * CalendarView on every draw, so invalidate alone shows changes. Taps map back through the same
 * grid to CalendarView.onDayClick.
 */
package com.vellefen.jianxunapp.common.widget.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * 一个月的日期格子（7 列，周日在前）：选中日画实心圆，今天用主题色字，有标记的日子下面画圆点。
 */
@SuppressLint("ViewConstructor")
class MonthView extends View {

    private final CalendarView calendarView;
    private final CustomCalendarViewDelegate delegate;
    private final int year;
    private final int month;
    /** 1 号在第几列 */
    private final int diff;
    private final int dayCount;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One reused day whose year and month are fixed, with only the day changed per cell. equals
     * and indexOf then compare against CalendarView's days without a new object per cell.
     */
    private final Calendar probe = new Calendar();
    private float downX, downY;

    MonthView(Context context, CalendarView calendarView, CustomCalendarViewDelegate delegate, int year, int month) {
        super(context);
        this.calendarView = calendarView;
        this.delegate = delegate;
        this.year = year;
        this.month = month;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        diff = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        dayCount = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(delegate.getDayTextSize());
        selectedPaint.setColor(delegate.getSelectedThemeColor());
        probe.setYear(year);
        probe.setMonth(month);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemWidth = getWidth() / 7f;
        float itemHeight = delegate.getCalendarItemHeight();
        Calendar selected = calendarView.getSelectedCalendar();
        List<Calendar> schemes = calendarView.getSchemeDate();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Half the smaller cell side, less 4 px, leaves a gap between neighbouring selection
        // circles.
        float radius = Math.min(itemWidth, itemHeight) / 2 - 4;
        for (int d = 1; d <= dayCount; d++) {
            int index = diff + d - 1;
            // For example, with diff 3, day 10 has index 12, so it lands in column 5 of row 1.
            float cx = (index % 7) * itemWidth + itemWidth / 2;
            float cy = (index / 7) * itemHeight + itemHeight / 2;
            probe.setDay(d);
            boolean isSelected = probe.equals(selected);
            boolean isToday = calendarView.isToday(year, month, d);
            if (isSelected) {
                canvas.drawCircle(cx, cy, radius, selectedPaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(isToday ? delegate.getSelectedThemeColor() : delegate.getDayTextColor());
            }
            textPaint.setFakeBoldText(isToday);
            // Moving the baseline by half of ascent + descent centres the digits vertically on cy.
            canvas.drawText(String.valueOf(d), cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
            // indexOf matches by year, month and day, so only the first marked entry for a day
            // sets its dot colour.
            int schemeIndex = schemes == null ? -1 : schemes.indexOf(probe);
            if (schemeIndex >= 0) {
                int color = schemes.get(schemeIndex).getSchemeColor();
                // 没给颜色或给了白色（白底上看不见）时用默认的标记色
                if (color == 0 || color == Color.WHITE || isSelected) {
                    // A selected day's dot is forced white so it shows on the filled circle.
                    color = isSelected ? Color.WHITE : delegate.getSchemeThemeColor();
                }
                schemePaint.setColor(color);
                // The dot sits 0.7 radius below the centre and is an eighth of the circle's size.
                canvas.drawCircle(cx, cy + radius * 0.7f, radius / 8, schemePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent, and the height is always six rows, whatever the month.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), delegate.getCalendarItemHeight() * 6);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on DOWN is needed to receive the matching UP.
                return true;
            case MotionEvent.ACTION_UP:
                // The tap tolerance is densityDpi / 20, for example 24 px at 480 dpi. A larger
                // movement counts as a swipe and selects nothing.
                int slop = getResources().getDisplayMetrics().densityDpi / 20;
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    int col = (int) (event.getX() / (getWidth() / 7f));
                    int row = (int) (event.getY() / delegate.getCalendarItemHeight());
                    // Reverses the draw layout: row 1, column 5 with diff 3 gives 7 + 5 - 3 + 1 =
                    // day 10.
                    int d = row * 7 + col - diff + 1;
                    // Taps on blank cells before the 1st or after the last day give d outside 1 to
                    // dayCount and are ignored.
                    if (col >= 0 && col < 7 && d >= 1 && d <= dayCount) {
                        // performClick runs before the selection, so click listeners and
                        // accessibility see the tap as a click.
                        performClick();
                        calendarView.onDayClick(year, month, d);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
