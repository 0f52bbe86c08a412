/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog with one to three linked
 * option wheels (the second lists the choices under the first, the third those under the
 * second); confirm reports the positions picked (the view passed is null: show() is given none).
 * An item shows its getPickerViewText() when it has one, else its toString().
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final int[] selected;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             String submitText, String cancelText, int[] selected) {
        super(context, title, submitText, cancelText);
        this.listener = listener;
        this.selected = selected;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        wheel1 = addWheel(row, null);
        fill(wheel1, options1, selected[0]);
        if (options2 != null) {
            wheel2 = addWheel(row, null);
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillLower(0, 0);
                }
            });
        }
        if (options3 != null && wheel2 != null) {
            wheel3 = addWheel(row, null);
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(wheel3, at(at(options3, wheel1.getValue()), newVal), 0);
                }
            });
        }
        fillLower(selected[1], selected[2]);
    }

    private void fillLower(int second, int third) {
        if (wheel2 != null) {
            fill(wheel2, at(options2, wheel1.getValue()), second);
        }
        if (wheel3 != null) {
            fill(wheel3, at(at(options3, wheel1.getValue()), wheel2.getValue()), third);
        }
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index >= 0 && index < lists.size() ? lists.get(index) : null;
    }

    private static void fill(NumberPicker wheel, List<?> items, int position) {
        int count = items == null ? 0 : items.size();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            names[i] = text(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(position, names.length - 1)));
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2 != null ? wheel2.getValue() : 0,
                    wheel3 != null ? wheel3.getValue() : 0, null);
        }
    }
}
