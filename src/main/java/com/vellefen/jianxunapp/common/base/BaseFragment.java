/*
 * Base class for fragments: a subclass names its layout through getContentView and fills it in
 * initView. onCreateView inflates that layout, binds ButterKnife fields, creates the login store
 * and, for classes carrying BindEventBus, registers with the default EventBus before calling
 * initView. ButterKnife is unbound in onDestroyView for each view, while the EventBus registration
 * lasts from the first created view until onDestroy. The request, navigation and login helpers
 * match those of BaseActivity, with mContext taking the activity's place.
 */
package com.vellefen.jianxunapp.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.net.retrofit.Post;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Arguments read at the start of each onCreateView; null before that.
     */
    protected Bundle args;
    /**
     * Set only when getContentView returns a positive id.
     */
    protected View root;
    private Unbinder unbinder;
    public Context mContext;

    private UserInfoDB userInfoDB;

    /**
     * Both onAttach overloads store the host as mContext, which goActivity uses as the Intent's
     * source; it is null before attachment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * 创建Fragment并传递Bundle参数
     *
     * @param clazz 要创建的Fragment类
     * @param args  传递给Fragment的bundle参数
     */
    public static <T extends Fragment> T newInstance(Class clazz, Bundle args) {
        // Creates the fragment by reflection, so clazz needs an accessible no-argument
        // constructor. If creation fails, the error is printed and null is returned without
        // arguments. The cast to T is unchecked.
        Fragment mFragment = null;
        try {
            mFragment = (Fragment) clazz.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (mFragment != null)
            mFragment.setArguments(args);
        return (T) mFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            args = getArguments();
            View view = null;
            int contentView = getContentView();
            // A zero or negative id skips inflation: initView gets null and the method falls
            // through to super.onCreateView.
            if (contentView > 0) {
                view = inflater.inflate(contentView, container, false);
                root = view;

                unbinder = ButterKnife.bind(this, view);

                // Created only on this path, so the login getters below need a positive layout id.
                userInfoDB = new UserInfoDB();

                // The isRegistered check matters because onCreateView runs again each time the
                // view is recreated, while unregistering waits for onDestroy. EventBus throws if
                // the same subscriber is registered twice.
                if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {//判断当前activity是否添加了BindEventBus注解并且没有注册
                    EventBus.getDefault().register(this);//注册事件总线订阅者
                }
                initView(root);
                return root;
            } else {
                initView(null);//this view is null
            }
        } catch (Exception e) {
            // Any exception from inflating, binding or initView is printed and swallowed. The
            // method then returns super.onCreateView's result instead of the partly built view.
            e.printStackTrace();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 返回要使用的布局文件ID
     */
    protected abstract int getContentView();

    /**
     * 初始化View
     *
     * @param mRootView 布局根View
     */
    protected abstract void initView(View mRootView);

    /**
     * Each call reads the stored login bean afresh and returns an empty string when none is
     * stored. getUid, getProvince and getCity follow the same pattern.
     */
    public String getAccessToken() {
        LoginBean loginBean = userInfoDB.getLoginBean();
        if (loginBean != null) {
            return loginBean.getAccessToken();
        }
        return "";
    }

    public String getUid() {
        LoginBean loginBean = userInfoDB.getLoginBean();
        if (loginBean != null) {
            return loginBean.getUserId();
        }
        return "";
    }


    public String getProvince() {
        LoginBean loginBean = userInfoDB.getLoginBean();
        if (loginBean != null) {
            return loginBean.getProvince();
        }
        return "";
    }

    public String getCity() {
        LoginBean loginBean = userInfoDB.getLoginBean();
        if (loginBean != null) {
            return loginBean.getCity();
        }
        return "";
    }

    /*************************************   网络请求相关   *******************************************/

    /**
     * 网络请求接口
     *
     * @param requestCode 请求标识
     * @param methodName  请求方法名称
     * @param argsValues  参数值数组
     */
    public void onPost(int requestCode, String baseUrl, Class clazz, String methodName,
                       Object... argsValues) {
        // Passes this fragment to Post.post; subclasses override the postSuccess and postFail
        // overloads below to handle results.
        Post.post(requestCode, baseUrl, clazz, methodName, this, argsValues);
    }

    /**
     * 网络请求(传入一个tag)
     *
     * @param tag         标记
     * @param requestCode 请求标识
     * @param methodName  请求方法名称
     * @param argsValues  参数值数组
     */
    protected <T> void onPost(int requestCode, Object tag, String baseUrl, Class<?> clazz,
                              String methodName, Object... argsValues) {
        Post.post(requestCode, tag, baseUrl, clazz, methodName, this, argsValues);
    }

    /**
     * 返回结果
     *
     * @param requestCode 请求码
     * @param t           泛型
     */
    protected void postSuccess(Integer requestCode, Object t, Object param) {
    }

    protected void postSuccess(Integer requestCode, Object t) {
    }

    /**
     * 请求失败
     *
     * @param requestCode 请求码
     * @param errorCode   错误码
     * @param errorMsg    错误信息
     */
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg,
                            Object param) {
    }

    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
    }

    public void onPost() {
    }

    /**************************************************************************************************/


    /**
     * 获取屏幕宽度（px）
     */
    protected int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度（px）
     */
    protected int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 跳转页面
     *
     * @param clazz 所跳转的目的Activity类
     */
    protected void goActivity(Class<?> clazz) {
        Intent mIntent = new Intent();
        // Uses mContext as the source, so navigation works only while the fragment is attached.
        mIntent.setClass(mContext, clazz);
        startActivity(mIntent);
    }

    protected void goActivity(Class<?> clazz, Bundle bundle) {
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, clazz);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when no layout was inflated, so it is checked before unbinding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only annotated classes, matching the condition under which onCreateView
        // registers.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {//判断当前activity是否添加了BindEventBus注解
            EventBus.getDefault().unregister(this);//取消注册事件总线订阅者
        }
    }

    /**
     * <p>描述：有通过注解EventBus其中一个方法存在 就必须把另一个也给重写</p>
     * 1.onEventBus<br>
     * 2.通过注解的方式处理按需注册EventBus<br>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Object object) {

    }
}
