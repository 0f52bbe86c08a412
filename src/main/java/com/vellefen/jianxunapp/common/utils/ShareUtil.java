/*
 * Opens the ShareSDK one-click share panel for a link or a local file. Each call builds a fresh
 * OnekeyShare, copies the arguments onto it and shows it.
 */
package com.vellefen.jianxunapp.common.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 一键分享：交给 ShareSDK 的分享界面（九宫格选平台）。
 */
public class ShareUtil {

    /**
     * 分享链接
     */
    public static void showShare(Context context, String title, String titleUrl, String text, String imageUrl, String url, String comment) {
        OnekeyShare oks = new OnekeyShare();
        // disableSSOWhenAuthorize is set before any content field, in both methods.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setComment(comment);
        oks.show(context);
    }

    /**
     * 分享本地文件
     */
    public static void showShareFile(Context context, String title, String titleUrl, String text, String filePath, String url) {
        // Same flow as showShare, but with a file path instead of an image URL and no comment.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);
        oks.setFilePath(filePath);
        oks.setUrl(url);
        oks.show(context);
    }
}
