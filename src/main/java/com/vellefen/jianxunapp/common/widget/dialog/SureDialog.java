/*
 * Shows a confirmation dialog with a caller-supplied message and cancel and delete buttons. The
 * constructor stores the message and an OnSureListener. onCreate applies the message once
 * ButterKnife has bound the views. Both buttons share one click handler, which always dismisses
 * the dialog and calls onSure only for the delete button.
 */
package com.vellefen.jianxunapp.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 删除确认框：显示一句提示，点“删除”回调后关闭，点“取消”直接关闭。
 */
public class SureDialog extends Dialog {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_del)
    TextView tvDel;

    private String content;
    private OnSureListener listener;

    public SureDialog(Context context, String content, OnSureListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sure);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Binding must come after setContentView, because the bound views come from that layout;
        // otherwise tvContent would still be null.
        ButterKnife.bind(this);
        tvContent.setText(content);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_del})
    public void onViewClicked(View view) {
        dismiss();
        // A null listener is allowed, and delete then only closes the dialog.
        if (view.getId() == R.id.tv_del && listener != null) {
            listener.onSure();
        }
    }

    public interface OnSureListener {
        void onSure();
    }
}
