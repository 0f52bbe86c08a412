/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog with a wheel for each of year,
 * month, day, hour, minute and second that the type shows, starting at the date set and kept
 * within the range set; confirm reports the time picked (the view passed is null: show() is
 * given none). Fields not shown keep the values of the date set.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final String[] labels;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, String[] labels) {
        super(context, "", "确定", "取消");
        this.listener = listener;
        this.type = type;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.startDate = startDate;
        this.endDate = endDate;
        this.labels = labels;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        Calendar start = clamp(date);
        // Only the year wheel follows startDate and endDate here; months, days and times run in
        // full even in the first and last year, where the library narrows them, and onSubmit
        // clamps instead.
        int[] min = {startDate != null ? startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {endDate != null ? endDate.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (i < type.length && type[i]) {
                NumberPicker wheel = addWheel(row, labels[i]);
                wheel.setMinValue(min[i]);
                wheel.setMaxValue(max[i]);
                wheel.setValue(start.get(FIELDS[i]) + (i == 1 ? 1 : 0));
                wheels[i] = wheel;
            }
        }
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        if (wheels[0] != null) {
            wheels[0].setOnValueChangedListener(monthChanged);
        }
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(monthChanged);
        }
        fitDays();
    }

    /** The day wheel ends at the last day of the month shown. */
    private void fitDays() {
        if (wheels[2] != null) {
            wheels[2].setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    private Calendar picked() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (startDate != null && c.before(startDate)) {
            return (Calendar) startDate.clone();
        }
        if (endDate != null && c.after(endDate)) {
            return (Calendar) endDate.clone();
        }
        return c;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onTimeSelect(clamp(picked()).getTime(), null);
        }
    }
}
