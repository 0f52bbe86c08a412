/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): called with the positions picked in the
 * one to three option wheels when the options picker is confirmed. Only what this app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
