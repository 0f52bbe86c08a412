/*
 * Shows one zoomable image whose address, a network URL or a local path, arrives as an intent
 * extra; Glide loads it into the PhotoView.
 */
package com.vellefen.jianxunapp.module.cloudim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.widget.photoview.PhotoView;

/**
 * 查看大图（头像、图片附件、二维码），地址可以是网络地址或本地路径
 */
public class PhotoViewActivity extends BaseActivity {

    private static final String URL = "url";

    @BindView(R.id.pv_photo)
    PhotoView pvPhoto;

    public static void intoPhotoView(Context context, String url) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK lets callers start this from a non-activity context.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        setTitleTxt("查看图片");
        // with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra(URL)).into(pvPhoto);
    }
}
