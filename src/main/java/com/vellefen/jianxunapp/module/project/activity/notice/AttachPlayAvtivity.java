/*
 * Plays one attachment video whose path comes from the start intent, using the Jzvd standard
 * player bound from the layout. The back key first goes to the player, which may consume it.
 * Pausing the screen releases all playback.
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;

/**
 * 附件视频播放
 */
public class AttachPlayAvtivity extends BaseActivity {

    /**
     * Extra key shared by intoAttachPlay when writing the path and onCreate when reading it.
     */
    private static final String FILEPATH = "FILEPATH";
    @BindView(R.id.ap_video)
    JzvdStd apVideo;

    public static void intoAttachPlay(Context context, String filepath) {
        Intent intent = new Intent(context, AttachPlayAvtivity.class);
        intent.putExtra(FILEPATH, filepath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachplay);
        ButterKnife.bind(this);
        setTitleTxt("附件详情");
        // The player title is left empty and playback is set up in normal, non-full-screen mode.
        apVideo.setUp(getIntent().getStringExtra(FILEPATH), "", Jzvd.SCREEN_NORMAL);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, for example by leaving full
        // screen, and in that case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback as soon as the screen is covered or left, not only
        // when it is destroyed.
        Jzvd.releaseAllVideos();
    }
}
