/*
 * An EditText with an eye icon in its right compound slot; tapping the icon switches the text
 * between masked and visible. init picks and sizes the close and open icons and starts with the
 * close icon. onTouchEvent detects a finger lift over the icon, changes the input type and calls
 * setClearIconVisible, which swaps the icon and keeps eyeFlag in step.
 */
package com.vellefen.jianxunapp.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.vellefen.jianxunapp.R;

@SuppressLint("AppCompatCustomView")
/**
 * 带显示和隐藏图标密码输入框
 */
public class PasswordEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Extra pixels added to both icon dimensions in init; never assigned here, so they stay 0
     * unless set before a view is built.
     */
    public static int DRAWABLE_LEFT_SIZE;
    public static int DRAWABLE_RIGHT_SIZE;
    public Context mContext;
    /**
     * True while the close icon is in the right slot; a tap reads it to choose the next input
     * type.
     */
    public boolean eyeFlag = false;
    private Drawable mEyeOpenDrawable;
    private Drawable mEyeCloseDrawable;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // A right drawable set in the layout becomes the close icon; ic_login_close is only the
        // fallback.
        mEyeCloseDrawable = getCompoundDrawables()[2];
        if (null == mEyeOpenDrawable) {
            mEyeOpenDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_login_eye);
        }
        // setCompoundDrawables draws at the drawable's own bounds, so bounds must be set here.
        mEyeOpenDrawable.setBounds(0, 0, mEyeOpenDrawable.getIntrinsicWidth() + DRAWABLE_RIGHT_SIZE, mEyeOpenDrawable.getIntrinsicHeight() + DRAWABLE_RIGHT_SIZE);


        if (null == mEyeCloseDrawable) {
            mEyeCloseDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_login_close);
        }
        mEyeCloseDrawable.setBounds(0, 0, mEyeCloseDrawable.getIntrinsicWidth() + DRAWABLE_RIGHT_SIZE, mEyeCloseDrawable.getIntrinsicHeight() + DRAWABLE_RIGHT_SIZE);
        setClearIconVisible(true);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    /**
     * 用抬起的位置来模拟图标的点击事件
     * 当抬起的位置在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {

            // Example: width 300, right padding 20 and a 40 px icon make the hit range x strictly
            // between 240 and 280; vertical position is ignored.
            boolean isInnerWidth = (event.getX() > (getWidth()-getPaddingRight()-mEyeOpenDrawable.getIntrinsicWidth())) &&
                    (event.getX() < ((getWidth()-getPaddingRight())));

            // Acting only on ACTION_UP gives one toggle per tap, and the event still reaches
            // EditText below.
            if (event.getAction() == MotionEvent.ACTION_UP && isInnerWidth) {
                // With the close icon showing, the text is revealed and the open icon is shown;
                // otherwise the text is masked again.
                if (eyeFlag) {
                    this.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    setClearIconVisible(false);
                } else {
                    this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    setClearIconVisible(true);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 输入框焦点改变的回调
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 切换右边的眼睛图标
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mEyeCloseDrawable : mEyeOpenDrawable;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
        // Sets eyeFlag from the icon that was actually set, so the two cannot disagree.
        if (right.equals(mEyeOpenDrawable)) {
            eyeFlag = false;
        } else {
            eyeFlag = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     * @param counts  1秒钟内晃动次数
     */
    public static Animation shakeAnimation(int counts){
        // Moves along x only. CycleInterpolator turns the 10 px offset into counts swings between
        // -10 and 10 over 1000 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
