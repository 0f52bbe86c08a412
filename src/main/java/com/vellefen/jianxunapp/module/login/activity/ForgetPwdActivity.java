/*
 * Resets a password by SMS code, and the same screen is reused with a different title for changing
 * it. A tap on the code button posts request 3 and a tap on the submit button posts request 4
 * through onPost. postSuccess and postFail receive that request id, and postSuccess acts on 3 and
 * 4. Only a successful request 3 starts the 60-second countdown, which keeps the code button
 * disabled until it runs out. A successful request 4 closes the screen. The countdown timer is
 * shared state, created in initview and cancelled in onDestroy.
 */
package com.vellefen.jianxunapp.module.login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.login.api.LoginApi;

/**
 * 文件描述：忘记密码的界面（包含忘记密码修改密码）
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.et_forgetpassword_phone)
    EditText etForgetpasswordPhone;
    @BindView(R.id.et_forgetpassoword_smscode)
    EditText etForgetpassowordSmscode;
    @BindView(R.id.btn_forgetpassoword_smscode)
    Button btnForgetpassowordSmscode;
    @BindView(R.id.et_forgetpassoword_password)
    EditText etForgetpassowordPassword;
    @BindView(R.id.btn_forgetpassoword)
    Button btnForgetpassoword;

    /**
     * Intent extra key that initview reads back; an absent extra means 0, which is the
     * forget-password mode.
     */
    private static final String TYPE = "TYPE";
    private TimeCount timeCount;

    /**
     * 跳转方法
     *
     * @param type    0：忘记密码；其他：修改密码
     */
    public static void intoForgetPwd(Context context, int type) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra(TYPE, type);
        // NEW_TASK lets callers pass a non-Activity context, such as the application context,
        // without the start failing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        int type = getIntent().getIntExtra(TYPE, 0);
        setTitleTxt(type == 0 ? "忘记密码" : "修改密码");
        // The timer runs for 60,000 ms and ticks every 1,000 ms. It is built once here and started
        // only when a code request succeeds.
        timeCount = new TimeCount(60 * 1000, 1000);
        btnForgetpassowordSmscode.setOnClickListener(this);
        btnForgetpassoword.setOnClickListener(this);
    }


    @Override
    protected void postSuccess(Integer requestId, Object data) {
        // The loader is dismissed for every request id, so the progress dialog does not stay up
        // after any reply.
        Loader.dismiss();
        switch (requestId) {
            // 获取验证码
            case 3:
                //关闭获取验证码开始倒计时
                timeCount.start();
                break;
            case 4:
                ToastUtils.showShortToast("密码重置成功");
                finish();
                break;
        }
    }

    @Override
    protected void postFail(Integer requestId, Integer errorCode, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    @Override
    protected boolean showTitleLine() {
        return false;
    }


    //获取验证码的点击事件处理倒计时
    private class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            btnForgetpassowordSmscode.setEnabled(false);
            // Integer division drops the fraction, so 59,400 ms left shows "59s". The button is
            // disabled again on every tick.
            btnForgetpassowordSmscode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button so another code can be requested.
            btnForgetpassowordSmscode.setText("点击获取");
            btnForgetpassowordSmscode.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_forgetpassoword_smscode:
                //获取验证码
                Loader.show(this);
                onPost(3, "https://app-server.example/jianzhumobile/mobile/", LoginApi.class, "sendMsmCode", etForgetpasswordPhone.getText().toString().trim(),
                        "USER_FIND_PWD", "YOUR_APP_TOKEN");
                break;
            case R.id.btn_forgetpassoword:
                //忘记密码或找回密码
                String code = etForgetpassowordSmscode.getText().toString().trim();
                String phone = etForgetpasswordPhone.getText().toString().trim();
                String pwd = etForgetpassowordPassword.getText().toString().trim();
                // The request is sent only when StringUtils.passwordStrong accepts the trimmed
                // password; otherwise a toast is shown and nothing is posted. Phone and code are
                // passed as entered, after trimming.
                if (StringUtils.passwordStrong(pwd)) {
                    Loader.show(this);
                    onPost(4, "https://app-server.example/jianzhumobile/mobile/", LoginApi.class, "findPwd", phone, code, pwd,
                            "YOUR_APP_TOKEN");
                } else {
                    ToastUtils.showShortToast("密码需由字母与数字组合，且长度在6-16");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the button after the activity is destroyed,
        // and the reference is then dropped.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

}
