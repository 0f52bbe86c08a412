/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): called with the time picked when the
 * time picker is confirmed. Only what this app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
