/*
 * Shows a centred popup with a title and a message and, when the caller marks it as chargeable,
 * offers to go on to renewal. show() stores that flag, fills the texts, labels the confirm button
 * to match and dims the host activity. Confirm then calls the listener only if one exists and the
 * flag from the latest show() is true. Both buttons close the popup through dismiss(), which
 * restores the activity's brightness.
 */
package com.vellefen.jianxunapp.module.project.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;

/**
 * 用于显示到期时间的PopupWindow
 */

public class ExpiretimePop extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private TextView tv_petime_content;
    private TextView tv_petime_sure;
    private TextView tv_petime_title;
    private OnBtnClickListener listener;
    /**
     * Set by each show(); decides whether confirm notifies the listener.
     */
    private boolean isCharge;

    @SuppressLint("WrongConstant")
    public ExpiretimePop(Activity activity,OnBtnClickListener listener) {
        this.activity = activity;
        this.listener=listener;

        //1.获取布局对象
        View view = View.inflate(activity.getApplicationContext(), R.layout.pop_expiretime, null);
        //2.查找控件
        FindView(view);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        //获取焦点
        setFocusable(true);
        //设置布局
        setContentView(view);

    }

    private void FindView(View view) {
        //1.找到标题、内容和两个按钮
        tv_petime_title = (TextView) view.findViewById(R.id.tv_petime_title);
        tv_petime_content = (TextView) view.findViewById(R.id.tv_petime_content);
        // Cancel needs no field because its only job is to close, so only its click listener is
        // kept.
        view.findViewById(R.id.tv_petime_cancel).setOnClickListener(this);
        tv_petime_sure = (TextView) view.findViewById(R.id.tv_petime_sure);
        tv_petime_sure.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_petime_cancel:
                dismiss();
                break;
            case R.id.tv_petime_sure:
                //点击了到期的进入续期界面
                if (listener != null && isCharge) {
                    listener.OnBtnClick();
                }
                dismiss();
                break;
        }
    }



    public void show(String title,String content,boolean isCharge) {
        this.isCharge=isCharge;
        tv_petime_title.setText(title);
        tv_petime_content.setText(content);
        // The label matches what onClick will do: renewal text when isCharge is true, a plain
        // confirm otherwise.
        tv_petime_sure.setText(isCharge ? "前往续期" : "确定");
        //窗口背景变暗
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        //居中显示
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    //还原窗口
    @Override
    public void dismiss() {
        // Undoes the 0.3 alpha set in show() before removing the popup.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        super.dismiss();
    }

    public interface OnBtnClickListener {
        void OnBtnClick();
    }

}
