/*
 * Runs a forced sign-out with no layout of its own. onCreate deletes the stored user, calls
 * TimManager.logTimOut, shows a toast saying why, opens LoginActivity and finishes straight away.
 * showOut starts it with NEW_TASK and CLEAR_TASK, so every other activity in the task is removed
 * first and Back cannot return to them.
 */
package com.vellefen.jianxunapp.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.manager.TimManager;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.module.login.activity.LoginActivity;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;

/**
 * 强制下线：清除登录信息，关闭所有界面并回到登录界面
 */
public class LoginOutActivity extends BaseActivity {

    private static final String ISOVERDUE = "ISOVERDUE";

    /**
     * @param isOverdue true：登录已失效（接口返回1002）；false：账号在其他设备登录
     */
    public static void showOut(Context context, boolean isOverdue) {
        Intent intent = new Intent(context, LoginOutActivity.class);
        intent.putExtra(ISOVERDUE, isOverdue);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new UserInfoDB().clear();
        new TimManager(this).logTimOut();
        // A missing extra defaults to true, which shows the expired-login message.
        ToastUtils.showShortToast(getIntent().getBooleanExtra(ISOVERDUE, true)
                ? "登录已失效，请重新登录" : "您的账号已在其他设备登录，请重新登录");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
