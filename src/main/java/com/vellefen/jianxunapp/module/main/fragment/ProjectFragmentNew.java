package com.vellefen.jianxunapp.module.main.fragment;

import android.view.View;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;

public class ProjectFragmentNew extends BaseFragment {

    @Override
    protected int getContentView() {
        return R.layout.fragment_project_new;
    }

    @Override
    protected void initView(View view) {

    }
}
