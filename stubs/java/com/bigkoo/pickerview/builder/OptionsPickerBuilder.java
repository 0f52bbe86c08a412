/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): collects the settings of an options
 * picker and builds it. Only the settings this app calls.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String submitText = "确定";
    private String cancelText = "取消";
    private String titleText = "";
    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        this.submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, titleText, submitText, cancelText,
                new int[]{option1, option2, option3});
    }
}
