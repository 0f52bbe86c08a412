/*
 * Pages through a set of image paths in a ViewPager, opening at a chosen index and showing a
 * "current/total" counter. intoPhotoList keeps only each picture's path and passes the path list
 * and the start index in the intent; onCreate builds the pager from them. The counter is set
 * directly for the start page, then by the listener on each page change.
 */
package com.vellefen.jianxunapp.module.cloudim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.module.project.adapter.progress.ImagesLookPagerAdapter;
import com.vellefen.jianxunapp.module.project.bean.scene.ReformBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 左右翻看一组图片，从点开的那一张开始
 */
public class PhotoListActivity extends BaseActivity {

    private static final String PATHS = "paths";
    private static final String POSITION = "position";

    @BindView(R.id.vp_photo_list)
    ViewPager vpPhotoList;
    @BindView(R.id.tv_photo_index)
    TextView tvPhotoIndex;

    public static void intoPhotoList(Context context, List<ReformBean.picBean> pics, int position) {
        // Only the path strings go into the intent.
        ArrayList<String> paths = new ArrayList<>();
        for (ReformBean.picBean pic : pics) {
            paths.add(pic.getPath());
        }
        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putStringArrayListExtra(PATHS, paths);
        intent.putExtra(POSITION, position);
        // NEW_TASK lets callers start this from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list);
        ButterKnife.bind(this);
        setTitleTxt("查看图片");
        final ArrayList<String> paths = getIntent().getStringArrayListExtra(PATHS);
        // Falls back to the first image when no index was passed.
        int position = getIntent().getIntExtra(POSITION, 0);
        vpPhotoList.setAdapter(new ImagesLookPagerAdapter(this, paths, position));
        vpPhotoList.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Shown 1-based: page index 2 of 5 reads "3/5".
                tvPhotoIndex.setText((i + 1) + "/" + paths.size());
            }
        });
        // Jumps without animation; the counter for this page is set on the next line, not left to
        // the listener.
        vpPhotoList.setCurrentItem(position, false);
        tvPhotoIndex.setText((position + 1) + "/" + paths.size());
    }
}
