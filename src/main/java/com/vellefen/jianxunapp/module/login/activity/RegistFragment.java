/*
 * Registration screen: phone number, SMS code and password. Request 1 sends the code and starts a
 * 60-second countdown on the code button. Request 2 registers, then stores the returned login data
 * under the same keys login uses. It then opens the main screen and posts LOGINSUCCESS so the
 * login screen closes. Both request paths show a loader that postSuccess or postFail dismisses.
 */
package com.vellefen.jianxunapp.module.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.manager.TimManager;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.MyReceiver;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.login.api.LoginApi;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;
import com.vellefen.jianxunapp.module.main.CommonWebActivity;
import com.vellefen.jianxunapp.module.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册的Fragment：手机号、短信验证码、密码，注册成功后直接登录进入首页
 */
public class RegistFragment extends BaseFragment {

    @BindView(R.id.et_regist_phone)
    EditText etRegistPhone;
    @BindView(R.id.et_regist_code)
    EditText etRegistCode;
    @BindView(R.id.btn_regist_code)
    Button btnRegistCode;
    @BindView(R.id.et_regist_password)
    EditText etRegistPassword;

    /**
     * Created in initView and cancelled in onDestroyView, so its ticks do not touch the button
     * after the view is gone.
     */
    private TimeCount timeCount;

    @Override
    protected int getContentView() {
        return R.layout.fragment_regist;
    }

    @Override
    protected void initView(View view) {
        // 60 seconds in total, ticking once a second.
        timeCount = new TimeCount(60 * 1000, 1000);
    }

    @OnClick({R.id.btn_regist_code, R.id.btn_regist, R.id.tv_regist_agree})
    public void onViewClicked(View view) {
        // Read and trimmed once for every branch, including the agreement link, which does not use
        // it.
        String phone = etRegistPhone.getText().toString().trim();
        switch (view.getId()) {
            //获取验证码
            case R.id.btn_regist_code:
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                } else {
                    Loader.show(getContext());
                    // Request id 1 sends the success back to the countdown branch of postSuccess.
                    // The code type passed is Config.USER_REG.
                    onPost(1, "https://app-server.example/jianzhumobile/mobile/", LoginApi.class, "sendMsmCode", phone,
                            Config.USER_REG, "YOUR_APP_TOKEN");
                }
                break;
            //注册
            case R.id.btn_regist:
                String code = etRegistCode.getText().toString().trim();
                String pwd = etRegistPassword.getText().toString().trim();
                // Checks run in order: phone, then code, then password strength. The first failure
                // shows a toast and no request is sent.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                } else if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                } else if (!StringUtils.passwordStrong(pwd)) {
                    ToastUtils.showShortToast("密码需由字母与数字组合，且长度在6-16");
                } else {
                    Loader.show(getContext());
                    // Request id 2 sends the success back to the login branch of postSuccess.
                    onPost(2, "https://app-server.example/jianzhumobile/mobile/", LoginApi.class, "register", phone, code, pwd,
                            "YOUR_APP_TOKEN");
                }
                break;
            //用户协议
            case R.id.tv_regist_agree:
                CommonWebActivity.intoCommonWeb(getContext(), Config.REGISTERAGREE);
                break;
        }
    }

    @Override
    protected void postSuccess(Integer requestId, Object data) {
        Loader.dismiss();
        switch (requestId) {
            case 1:
                // The countdown starts only after the server accepts the code request, so a failed
                // request leaves the button usable.
                timeCount.start();
                break;
            case 2:
                // 注册成功即登录，保存的内容与登录相同
                LoginBean info = ((ExListBean<LoginBean>) data).getData().get(0);
                // Reads the first entry of the returned list. These preference keys match the ones
                // login writes, so the rest of the app sees a normal signed-in user.
                PrefUtils.setString("userid", info.getUserId());
                PrefUtils.setString("usersign", info.getUserSig());
                PrefUtils.setString("used_im", info.getUsedIm());
                PrefUtils.setString("USERPHONE", info.getPhone());
                PrefUtils.setString("user_name", info.getName());
                // Sends this device's push registration id, with the new access token, to the
                // server.
                MyReceiver.jpushToNet(info.getAccessToken(), JPushInterface.getRegistrationID(getContext()), "YOUR_APP_TOKEN");
                new TimManager(JxhlApplication.getContext()).getDaoConfig(info.getUserId());
                new UserInfoDB().save(info);
                // The main screen is started before the event is posted, so it is already on its
                // way when the login screen closes.
                startActivity(new Intent(getActivity(), MainActivity.class));
                //登录界面收到后关闭
                EventBus.getDefault().post(new StringEvent(Config.LOGINSUCCESS));
                break;
        }
    }

    @Override
    protected void postFail(Integer requestId, Integer errorCode, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        // An empty server message falls back to "网络异常".
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    //获取验证码后倒计时
    private class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick rather than once at start. Integer division
            // shows whole seconds, so 59,980 ms left reads "59s".
            btnRegistCode.setEnabled(false);
            btnRegistCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and enables the button so a new code can be requested.
            btnRegistCode.setText("点击获取");
            btnRegistCode.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is destroyed so onTick and onFinish no longer run against
        // btnRegistCode.
        timeCount.cancel();
        super.onDestroyView();
    }
}
