/*
 * Shows a single web page in its own activity. intoCommonWeb passes the address as an intent
 * extra, and onCreate loads it into the layout's WebView with JavaScript turned on. The title bar
 * changes to each page title the WebView reports.
 */
package com.vellefen.jianxunapp.module.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;

/**
 * 通用网页：标题栏加WebView，加载传入的地址，标题取网页标题
 */
public class CommonWebActivity extends BaseActivity {

    private static final String URL = "url";

    public static void intoCommonWeb(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(URL, url);
        // NEW_TASK lets callers start this activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        WebView webView = (WebView) findRootViewById(R.id.wv_common);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages loaded from file URLs may neither read other file URLs nor reach content from any
        // other origin.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //页面内的跳转仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleTxt(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
