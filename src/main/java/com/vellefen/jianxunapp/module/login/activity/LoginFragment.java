/*
 * Handles login with phone and password. checkLogin checks the two fields, doLogin posts request
 * 101 through onPost, and the reply comes to postSuccess or postFail. On success, the first
 * LoginBean is written to preferences, its access token is sent with the JPush registration ID,
 * and it is handed to TimManager and UserInfoDB. Then MainActivity starts and the host activity
 * finishes. An EventBus LOGINSUCCESS string event also closes the host activity. A password field
 * watcher and the isShow flag drive the clear icon and the visibility icon.
 */
package com.vellefen.jianxunapp.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.vellefen.jianxunapp.R;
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
import com.vellefen.jianxunapp.module.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *功能描述：登录的Fragment
 *
 */
public class LoginFragment extends BaseFragment {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.btn_login_login)
    Button btnLoginLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * Toggle state for the eye icon. It starts false, so the first tap runs hindText and the
     * second runs showText.
     */
    private boolean isShow = false;
    private TimManager timManager;


    @Override
    protected int getContentView() {
        return R.layout.fragment_login;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration is paired with unregister in onDestroyView, so each view lifecycle
        // registers once; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        timManager = new TimManager(JxhlApplication.getContext());

        //密码显示隐藏框
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both icons appear only while the password is non-empty, so clearing the field,
                // including through iv_del, hides them again.
                boolean isEmpty = TextUtils.isEmpty(editable);
                ivDel.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                ivChange.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.btn_login_login, R.id.tv_forget_password, R.id.iv_del, R.id.iv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //登录
            case R.id.btn_login_login:
                checkLogin();
                break;
            //忘记密码
            case R.id.tv_forget_password:
                ForgetPwdActivity.intoForgetPwd(getContext(),0);
                break;
            case R.id.iv_change:
                changeText();
                break;
            case R.id.iv_del:
                etPassword.setText("");
                break;

        }
    }

    //显示隐藏密码
    private void changeText() {
        if (isShow) {
            showText();
        } else {
            hindText();
        }
        // The flag flips after acting. With isShow false, a tap masks the password and sets isShow
        // to true, and the next tap unmasks it and sets the flag back to false.
        isShow = !isShow;
    }

    //显示密码
    private void showText() {
        ivChange.setImageResource(R.drawable.ic_login_eye);
        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // Moves the cursor to the end of the text after the transformation method changes.
        etPassword.setSelection(etPassword.getText().length());
    }

    //隐藏密码
    private void hindText() {
        ivChange.setImageResource(R.drawable.ic_login_close);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword.setSelection(etPassword.getText().length());
    }

    //登录验证
    private void checkLogin() {
        String name = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        //逐条判断验证
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShortToast(("请输入手机号"));
        } else {
            if (StringUtils.isEmpty(password)) {
                ToastUtils.showShortToast("请输入密码");
            } else {
                doLogin(name, password);
            }

        }
    }

    private void doLogin(String phone, String pwd) {
        Loader.show(getContext());
        // Request id 101 is not checked in postSuccess or postFail, which treat every reply as the
        // login result.
        onPost(101, "https://app-server.example/jianzhumobile/mobile/", LoginApi.class, "logins", phone, pwd,
                "YOUR_APP_TOKEN");
    }

    @Override
    protected void postSuccess(Integer requestId, Object data) {
        Loader.dismiss();
        // Expects data to be an ExListBean of LoginBean and reads element 0 as the logged-in user.
        ExListBean<LoginBean> bean = (ExListBean<LoginBean>) data;
        LoginBean info = bean.getData().get(0);
        PrefUtils.setString("userid", info.getUserId());
        PrefUtils.setString("usersign", info.getUserSig());
        PrefUtils.setString("used_im", info.getUsedIm());
        PrefUtils.setString("USERPHONE", info.getPhone());
        PrefUtils.setString("user_name", info.getName());
        //更新jpush的数据
        MyReceiver.jpushToNet(info.getAccessToken(), JPushInterface.getRegistrationID(getContext()), "YOUR_APP_TOKEN");
        // TimManager gets the user id, and the whole LoginBean is saved to a new UserInfoDB, both
        // before MainActivity is started.
        timManager.getDaoConfig(info.getUserId());//保存用户信息到timDB
        UserInfoDB userInfodb = new UserInfoDB();
        userInfodb.save(info);//保存用户信息
        //跳转到首页
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the host activity removes the login screen from the back stack, so pressing
        // back in MainActivity does not return here.
        getActivity().finish();
    }

    @Override
    protected void postFail(Integer requestId, Integer errorCode, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        // An empty message falls back to a generic network-error toast.
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(StringEvent event) {
        // Only the exact string LOGINSUCCESS matters, and other StringEvent messages are ignored.
        // ThreadMode.MAIN runs this on the UI thread, whatever thread posted the event.
        if (event.getmMsg().equals("LOGINSUCCESS")) {
            getActivity().finish();
        }
    }

    //不保存状态
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops events from reaching the fragment once its views are
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
