/*
 * Shows a dialog built from the dialog_common_tip layout, with an optional title, either a text
 * message or a caller-supplied view, and one or two buttons. The constructors only store the
 * settings. onCreate, which runs when the dialog is first shown, applies them to the layout, and
 * onClick dismisses the dialog and then reports which button was tapped. The shorter constructors
 * chain to the five-argument one, which also supplies the "提示" title when none is given; the
 * button labels come from the field initializers unless the seven-argument constructor overwrites
 * them.
 */
package com.vellefen.jianxunapp.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;

/**
 * 通用提示框：标题、文字内容或自定义内容 View，一个或两个按钮。
 * 点左边（取消）按钮回调 0，点右边（确定）按钮回调 1，随后关闭。
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * A null or empty title, as with the View constructor that never sets it, hides the title row
     * in onCreate.
     */
    private String title;
    private String content;
    /**
     * When set, this replaces the text message and is moved into fl_common_content in onCreate.
     */
    private View contentView;
    private String cancelText = "取消";
    private String okText = "确定";
    /**
     * True hides the cancel button and its divider, leaving a single confirm button.
     */
    private boolean onlyOk;
    private OnButtonCLickListener listener;

    public CommonDialog(Context context, String content, OnButtonCLickListener listener) {
        this(context, "提示", content, listener);
    }

    /**
     * Leaves title null, so this dialog has no title row, and keeps the default button labels with
     * both buttons shown.
     */
    public CommonDialog(Context context, View contentView, OnButtonCLickListener listener) {
        super(context);
        this.contentView = contentView;
        this.listener = listener;
    }

    public CommonDialog(Context context, String title, String content, OnButtonCLickListener listener) {
        this(context, title, content, false, listener);
    }

    /**
     * onlyOk 为 true 时只有一个“确定”按钮
     */
    public CommonDialog(Context context, String title, String content, boolean onlyOk, OnButtonCLickListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.onlyOk = onlyOk;
        this.listener = listener;
    }

    public CommonDialog(Context context, String title, String content, String cancelText, String okText,
                        boolean onlyOk, OnButtonCLickListener listener) {
        // Chains first so the custom labels overwrite the field defaults afterward.
        this(context, title, content, onlyOk, listener);
        this.cancelText = cancelText;
        this.okText = okText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because the platform rejects window features
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_tip);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvTitle = findViewById(R.id.tv_common_title);
        TextView tvContent = findViewById(R.id.tv_common_content);
        FrameLayout flContent = findViewById(R.id.fl_common_content);
        TextView tvCancel = findViewById(R.id.tv_common_cancel);
        TextView tvOk = findViewById(R.id.tv_common_ok);
        View divider = findViewById(R.id.v_common_divider);

        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        if (contentView != null) {
            tvContent.setVisibility(View.GONE);
            // A View can have only one parent and addView throws if it already has one, so a view
            // still attached elsewhere is detached first.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            flContent.addView(contentView);
        } else {
            // An empty message hides the text row rather than leaving a blank gap.
            tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            tvContent.setText(content);
        }
        tvCancel.setText(cancelText);
        tvOk.setText(okText);
        tvCancel.setVisibility(onlyOk ? View.GONE : View.VISIBLE);
        divider.setVisibility(onlyOk ? View.GONE : View.VISIBLE);
        // Both buttons share this dialog's onClick, which tells them apart by view id.
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling back, so the dialog closes whichever button was tapped, even
        // when no listener was given.
        dismiss();
        if (listener != null) {
            // Only the two buttons are registered, so any id other than tv_common_ok is the cancel
            // button and maps to 0.
            listener.onActionButtonClick(v.getId() == R.id.tv_common_ok ? 1 : 0);
        }
    }

    public interface OnButtonCLickListener {
        /**
         * @param action 0 取消，1 确定
         */
        void onActionButtonClick(int action);
    }
}
