/*
 * Acts as a drop-down picker built on a text view. attachDataSource turns any list into display
 * strings and shows the first one. A click opens a modal ListPopupWindow anchored to this view.
 * Picking a row updates the shown text, stores the index, closes the popup and forwards the click
 * to the registered listener.
 */
package com.vellefen.jianxunapp.common.widget.nicespiner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：显示当前选中项，点开列出全部选项，选中后回调 OnItemClickListener（position 为选项下标）。
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private ListPopupWindow popupWindow;
    private AdapterView.OnItemClickListener onItemClickListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setSingleLine(true);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /**
     * 设置选项，默认选中第一项
     */
    public <T> void attachDataSource(List<T> dataset) {
        items.clear();
        if (dataset != null) {
            for (T t : dataset) {
                // String.valueOf renders each element with toString, and a null element becomes
                // the text "null".
                items.add(String.valueOf(t));
            }
        }
        selectedIndex = 0;
        // An empty or null dataset clears the text, and showDropDown then refuses to open.
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Replaces any earlier listener, so only the latest one is called.
        this.onItemClickListener = listener;
    }

    private void showDropDown() {
        if (items.isEmpty()) {
            return;
        }
        // A new popup and adapter are built on every open, so the list reflects the items attached
        // at that moment.
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                setText(items.get(position));
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    // position is the row index, which is also the index into the attached list.
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        popupWindow.show();
    }
}
