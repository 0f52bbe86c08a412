/*
 * Horizontal strip of category buttons inside one RadioGroup, which this view holds as its only
 * child. add finds or inflates the group once, then rebuilds the buttons from the given strings on
 * every call. A change of checked button reports the new button id through
 * OnClickCategoryListener. Styling is separate: resetAllButtons restores the plain look, and
 * selectedWithUnderscore marks one button using UnderscoreDrawable.
 */
package com.vellefen.jianxunapp.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 横向滚动的分类条：每个分类一个单选按钮，点中回调 OnClickCategoryListener；选中的按钮加下划线。
 */
public class CategoryView extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#2B6FE0");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    /**
     * Set on the first successful add and reused afterwards; it is null until then, which the
     * other methods check.
     */
    private RadioGroup radioGroup;
    private OnClickCategoryListener onClickCategoryListener;

    public CategoryView(Context context) {
        this(context, null);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * 用 items 生成按钮，放进 id 为 groupId 的 RadioGroup：先在本控件里找，找不到就从 layoutId 布局里取出来加到本控件。
     */
    public void add(List<String> items, int layoutId, int groupId) {
        // Later calls skip this block, so the layoutId and groupId of later calls are ignored.
        if (radioGroup == null) {
            // findViewById also searches descendants already placed in this view, e.g. from XML.
            View found = findViewById(groupId);
            if (found instanceof RadioGroup) {
                radioGroup = (RadioGroup) found;
            } else {
                // Inflated against this view only to get layout params; attachToRoot is false.
                View layout = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                View group = layout.findViewById(groupId);
                if (!(group instanceof RadioGroup)) {
                    // When there is no RadioGroup with that id, nothing is built and radioGroup
                    // stays null, so the next call tries again.
                    return;
                }
                radioGroup = (RadioGroup) group;
                // A view can have only one parent, and addView would throw if the group stayed in
                // the inflated layout.
                if (radioGroup.getParent() instanceof ViewGroup) {
                    ((ViewGroup) radioGroup.getParent()).removeView(radioGroup);
                }
                // A HorizontalScrollView accepts one direct child, so earlier children are cleared
                // first.
                removeAllViews();
                addView(radioGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            radioGroup.setOrientation(RadioGroup.HORIZONTAL);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // 代码里清除选中时 checkedId 为 -1，不回调
                    if (checkedId != -1 && onClickCategoryListener != null) {
                        onClickCategoryListener.click(group, checkedId);
                    }
                }
            });
        }
        // Clearing before removing keeps the group from holding the checked id of a removed
        // button; the -1 this reports is filtered out by the listener above.
        radioGroup.clearCheck();
        radioGroup.removeAllViews();
        // 12dp of horizontal padding, converted to pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (String item : items) {
            RadioButton button = new RadioButton(getContext());
            // A unique id lets RadioGroup track the checked button, and it is the checkedId the
            // listener receives.
            button.setId(View.generateViewId());
            button.setText(item);
            // A transparent drawable hides the radio circle, so only the text shows.
            button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setPadding(padding, 0, padding, 0);
            radioGroup.addView(button, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.MATCH_PARENT));
        }
        // New buttons start unselected; nothing here checks one.
        resetAllButtons();
    }

    /**
     * 所有按钮恢复未选中的样式
     */
    public void resetAllButtons() {
        if (radioGroup == null) {
            return;
        }
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setTextColor(NORMAL_COLOR);
                // Clearing the background also removes any underline.
                child.setBackground(null);
            }
        }
    }

    /**
     * 选中按钮变色并加下划线
     */
    public void selectedWithUnderscore(RadioButton button) {
        if (button == null) {
            return;
        }
        button.setTextColor(SELECTED_COLOR);
        // The background is replaced by a 2dp line in the selected colour. Calling resetAllButtons
        // first clears the previous selection's look.
        button.setBackground(new UnderscoreDrawable(2 * getResources().getDisplayMetrics().density));
    }

    /**
     * 画在底边的一条线
     */
    private static class UnderscoreDrawable extends Drawable {
        private final Paint paint = new Paint();
        private final float lineHeight;

        UnderscoreDrawable(float lineHeight) {
            this.lineHeight = lineHeight;
            paint.setColor(SELECTED_COLOR);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Fills a strip lineHeight pixels tall along the bottom of the bounds, across the full
            // width.
            canvas.drawRect(b.left, b.bottom - lineHeight, b.right, b.bottom, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only a thin strip is drawn and the rest shows through.
            return PixelFormat.TRANSLUCENT;
        }
    }

    public void setOnClickCategoryListener(OnClickCategoryListener listener) {
        // Replaces any earlier listener. The group listener reads this field on each change, so it
        // may be set before or after add.
        this.onClickCategoryListener = listener;
    }

    public interface OnClickCategoryListener {
        void click(RadioGroup group, int checkedId);
    }
}
