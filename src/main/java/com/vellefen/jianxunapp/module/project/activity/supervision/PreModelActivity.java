/*
 * Shows a template image full screen. The path passed to intoPreModelView is stored as an intent
 * extra, read back in onCreate and loaded with Glide into the bound PhotoView.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.widget.photoview.PhotoView;

public class PreModelActivity extends BaseActivity {

    private static final String PREURL = "PreUrl";

    /**
     * The path is stored under the PreUrl extra and later given to Glide as the image source;
     * NEW_TASK allows launching from a non-Activity context.
     */
    public static void intoPreModelView(Context context, String path) {
        Intent intent = new Intent(context, PreModelActivity.class);
        intent.putExtra(PREURL, path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_pre)
    PhotoView ivPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_model);
        // ivPre must be bound before Glide is given it as a target.
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra(PREURL);
        Glide.with(this).load(url).into(ivPre);
    }


}
