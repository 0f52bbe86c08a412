/*
 * Fills a bottom dialog list of position titles, where each item is already the plain string to
 * show.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;

import java.util.List;

/**
 * 选择职位列表
 */
public class BottomPositionDialogListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public BottomPositionDialogListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The string item is set as the row text unchanged.
        helper.setText(R.id.tv_name,item);

    }

}
