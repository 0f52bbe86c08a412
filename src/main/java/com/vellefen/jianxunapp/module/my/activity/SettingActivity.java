/*
 * Settings screen that shows the installed version name and offers four actions: change password,
 * an about page, an update check and logout. The version name read in onCreate is both displayed
 * and sent as the update check's argument. The reply under request code 1 either reports the app
 * is current or opens a dialog whose confirm starts a download from the returned URL. Logout
 * clears the stored login record, signs out of IM and restarts at the login screen in a fresh
 * task.
 */
package com.vellefen.jianxunapp.module.my.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.manager.TimManager;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.login.activity.ForgetPwdActivity;
import com.vellefen.jianxunapp.module.login.activity.LoginActivity;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;
import com.vellefen.jianxunapp.module.main.CommonWebActivity;
import com.vellefen.jianxunapp.module.main.api.MainApi;
import com.vellefen.jianxunapp.module.main.bean.VersionBean;
import com.vellefen.jianxunapp.module.main.pop.SspDownPop;

import java.util.List;

/**
 * 设置：修改密码、关于我们、检查更新、退出登录
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;

    /**
     * Starts as "", so a failed lookup still shows the label and sends "" to the update check.
     */
    private String versionName = "";

    public static void intoSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleTxt("设置");
        try {
            // The lookup is for this app's own package. If it throws, versionName keeps its
            // initial value.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvSettingVersion.setText("当前版本 " + versionName);
    }

    @OnClick({R.id.ll_setting_pwd, R.id.ll_setting_about, R.id.ll_setting_version, R.id.tv_setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //修改密码
            case R.id.ll_setting_pwd:
                ForgetPwdActivity.intoForgetPwd(this, 1);
                break;
            //关于我们
            case R.id.ll_setting_about:
                CommonWebActivity.intoCommonWeb(this, Config.ABOUT);
                break;
            //检查更新
            case R.id.ll_setting_version:
                Loader.show(this);
                // The reply is handled under request code 1 in postSuccess. The loader is
                // dismissed there or in postFail.
                onPost(1, "http://api.example/jianzhumobile/mobile/", MainApi.class, "getVersion", versionName, "YOUR_APP_KEY");
                break;
            //退出登录
            case R.id.tv_setting_logout:
                EdtOrTxtDialog.initByContet(this, "退出登录", "确定退出当前账号吗？").setOnSureListener((content, contentTwo) -> {
                    // The local login record is cleared first, then the IM session is closed, then
                    // the activity navigates.
                    new UserInfoDB().clear();
                    new TimManager(this).logTimOut();
                    Intent intent = new Intent(this, LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                    // Back from the login screen cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                });
                break;
        }
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        Loader.dismiss();
        // Only code 1 is handled, and any other code just dismisses the loader.
        if (requestCode == 1) {
            // 只有比当前版本新时才返回版本信息
            List<VersionBean> versions = ((ExListBean<VersionBean>) result).getData();
            // A null or empty list is read as "already the latest version" (已是最新版本).
            if (versions == null || versions.isEmpty()) {
                ToastUtils.showShortToast("已是最新版本");
            } else {
                // Only the first entry is used. Its version number goes into the title, its
                // content into the body and its URL into the download popup.
                VersionBean version = versions.get(0);
                EdtOrTxtDialog.initByContet(this, "发现新版本 " + version.getVersionNum(), version.getContent())
                        .setOnSureListener((content, contentTwo) -> new SspDownPop(this).show(version.getDownloadUrl()));
            }
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer status, String msg) {
        // The shared failure path shows the server message, or "网络异常" when the message is empty.
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }
}
