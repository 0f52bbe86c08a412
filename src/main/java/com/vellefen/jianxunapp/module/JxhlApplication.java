package com.vellefen.jianxunapp.module;

import android.app.Application;
import android.content.Context;

import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;

import org.xutils.x;

/**
 * 应用入口
 */
public class JxhlApplication extends Application {

    private static JxhlApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
    }

    public static JxhlApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * 当前登录用户，未登录时为null
     */
    public static LoginBean getLoginBean() {
        return new UserInfoDB().getLoginBean();
    }

    public static String getAccessToken() {
        LoginBean loginBean = getLoginBean();
        return loginBean == null ? "" : loginBean.getAccessToken();
    }
}
