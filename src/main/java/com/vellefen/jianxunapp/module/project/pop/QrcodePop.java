/*
 * Shows a bottom popup with an organisation name and its QR code image taken from a QrCodeBean,
 * and offers three share buttons. The bean is fixed at construction and read straight away to fill
 * the views, so sharing different data needs a new instance. Each button opens the OnekeyShare
 * dialog for one platform and then closes the popup. The dialog gets the bean's name as title, its
 * share URL as link, and a fixed welcome text with the app's logo image. show() dims the host
 * activity to alpha 0.3 and dismiss() restores it to 1.
 */
package com.vellefen.jianxunapp.module.project.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.module.project.bean.QrCodeBean;

/**
 * 用于分享预存成员库的PopupWindow
 */

public class QrcodePop extends PopupWindow implements  View.OnClickListener {

    private  Activity activity;
    private QrCodeBean qrCodeBean;

    @SuppressLint("WrongConstant")
    public QrcodePop(Activity activity, QrCodeBean qrCodeBean){
        this.activity=activity;
        // Must be assigned before FindView, which reads the bean to fill the name and image.
        this.qrCodeBean=qrCodeBean;

        //1.获取布局对象
        View view= View.inflate(activity.getApplicationContext(), R.layout.pop_pretore_share,null);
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
        //1.找到自己三个按钮
        view.findViewById(R.id.pps_qq).setOnClickListener(this);
        view.findViewById(R.id.pps_wechat).setOnClickListener(this);
        view.findViewById(R.id.pps_moment).setOnClickListener(this);

        TextView tv= (TextView) view.findViewById(R.id.pps_tv);
        ImageView iv= (ImageView) view.findViewById(R.id.pps_iv);

        tv.setText(qrCodeBean.getOrgName());
        // Glide loads the image asynchronously, bound to the activity's lifecycle.
        Glide.with(activity).load(qrCodeBean.getQrCodePath()).into(iv);

    }

    @Override
    public void onClick(View v) {
        //三个分享按钮
        switch (v.getId()) {
            case R.id.pps_qq:
                // The same share URL is passed as both titleUrl and url, so either field points at
                // the same page.
                showShare(QQ.NAME, qrCodeBean.getOrgName(),qrCodeBean.getShareUrl(),"欢迎加入本组织预存成员库", Config.PRELOGO,qrCodeBean.getShareUrl());
                // The share dialog is started first; closing the popup afterwards only restores
                // the activity alpha and removes this window.
                dismiss();
                break;
            case R.id.pps_wechat:
                showShare(Wechat.NAME, qrCodeBean.getOrgName(),qrCodeBean.getShareUrl(),"欢迎加入本组织预存成员库", Config.PRELOGO,qrCodeBean.getShareUrl());
                dismiss();
                break;
            case R.id.pps_moment:
                showShare(WechatMoments.NAME, qrCodeBean.getOrgName(),qrCodeBean.getShareUrl(),"欢迎加入本组织预存成员库", Config.PRELOGO,qrCodeBean.getShareUrl());
                dismiss();
                break;
        }
    }


    public void show() {
        //窗口背景变暗
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha=0.3f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        //底部显示
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }


    //还原窗口
    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha=1f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        super.dismiss();
    }

    //三方分享

    private void showShare(String platform, String title, String titleUrl, String text, String imageUrl, String url) {
        // A fresh OnekeyShare is built per call, so settings from one platform never carry over to
        // the next share.
        final OnekeyShare oks = new OnekeyShare();
        //指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ空间和开心网使用
        oks.setTitle(title);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(titleUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(text);
        //分享网络图片，新浪微博、人人网、QQ空间、微信的两个平台、Linked-In支持此字段
        oks.setImageUrl(imageUrl);
        //微信分享的网络链接
        oks.setUrl(url);
        // Fixed comment text, plus the app name and the link as the site fields.
        oks.setComment("星桥分享");
        oks.setSite(activity.getString(R.string.app_name));
        oks.setSiteUrl(url);

        // 启动分享九宫格界面
        oks.show(activity);
    }
}
