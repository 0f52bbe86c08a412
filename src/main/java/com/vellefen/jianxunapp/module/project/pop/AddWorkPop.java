/*
 * Shows a popup for viewing or entering a text description tied to a member id, and reports the
 * committed text back through OnBtnClickListener. The constructor inflates the layout and wires
 * both buttons. show() then records the id, fills the field, switches between editable and
 * read-only, dims the host activity and centres the window. Commit reads the field and calls the
 * listener with the text and the id from the latest show() before closing, while cancel only
 * closes. Every close goes through dismiss(), which restores the activity's full brightness.
 */
package com.vellefen.jianxunapp.module.project.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;

/**
 * 用于填写成员分工描述的PopupWindow
 */

public class AddWorkPop extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private EditText addwork_edt;
    private TextView addwork_cancel;
    private TextView addwork_commit;
    /**
     * Called on commit without a null check, so callers must supply a non-null listener.
     */
    private OnBtnClickListener listener;
    /**
     * Null until show() runs; commit passes back whichever id the most recent show() stored.
     */
    private String memid;

    @SuppressLint("WrongConstant")
    public AddWorkPop(Activity activity,OnBtnClickListener listener) {
        this.activity = activity;
        this.listener=listener;

        //1.获取布局对象
        View view = View.inflate(activity.getApplicationContext(), R.layout.pop_addwork, null);
        //2.查找控件
        FindView(view);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        // 设置软键盘交互模式
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // 设置软键盘交互模式
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //获取焦点
        setFocusable(true);
        //设置布局
        setContentView(view);

    }

    private void FindView(View view) {
        //1.找到输入框和两个按钮
        addwork_edt = (EditText) view.findViewById(R.id.addwork_edt);
        addwork_cancel = (TextView) view.findViewById(R.id.addwork_cancel);
        addwork_commit = (TextView) view.findViewById(R.id.addwork_commit);

        //2.设置点击事件
        addwork_commit.setOnClickListener(this);
        addwork_cancel.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addwork_cancel:
                dismiss();
                break;
            case R.id.addwork_commit:
                //1.1.先拿到输入的文字
                String desc = addwork_edt.getText().toString();
                //1.2.发事件
                listener.OnBtnClick(desc,memid);
                dismiss();
                break;
        }
    }



    /**
     * Each call overwrites the stored id and text, so one instance can be reused for different
     * members.
     */
    public void show(String memid,String desc,boolean caneditor) {
        this.memid=memid;
        addwork_edt.setText(desc);
        // A show with caneditor true makes the field focusable and the commit button visible
        // again, even after a read-only show on the same instance.
        if (!caneditor) {
            // Read-only mode: the field cannot take focus, an empty description shows a
            // placeholder hint, and the only remaining button reads as close.
            addwork_edt.setFocusable(false);
            addwork_edt.setHint("暂无分工描述");
            addwork_cancel.setText("关闭");
            addwork_commit.setVisibility(View.GONE);
        } else {
            addwork_edt.setFocusableInTouchMode(true);
            addwork_commit.setVisibility(View.VISIBLE);
        }
        //窗口背景变暗
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Alpha 0.3 applies to the whole activity window, which stays dimmed until dismiss() sets
        // it back to 1.
        params.alpha = 0.3f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        //居中显示
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    //还原窗口
    @Override
    public void dismiss() {
        // Both buttons close through this override, so the activity alpha returns to 1 before the
        // popup itself is removed.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        super.dismiss();
    }

    public interface OnBtnClickListener {
        void OnBtnClick(String desc,String memid);
    }

}
