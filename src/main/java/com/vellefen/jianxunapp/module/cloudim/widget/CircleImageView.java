/*
 * Round avatar for chat and contact lists. It adds nothing to CircleView.
 */
package com.vellefen.jianxunapp.module.cloudim.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vellefen.jianxunapp.common.widget.CircleView;

/**
 * 聊天、联系人里的圆形头像，与 CircleView 一样按控件中心裁成圆形
 */
public class CircleImageView extends CircleView {

    /**
     * The three constructors pass straight through, so the view can be built in code or inflated
     * from XML with or without a default style attribute.
     */
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
