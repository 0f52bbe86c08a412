/*
 * Fills a bottom dialog list of build-log templates. Each row's single text is the TempBean's
 * extendName.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.vision.TempBean;

import java.util.List;

/**
 * 建造日志模板
 */
public class BottomDialogJLogModuleListAdapter extends BaseQuickAdapter<TempBean,BaseViewHolder> {

    public BottomDialogJLogModuleListAdapter(int layoutResId, @Nullable List<TempBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TempBean item) {
        // Only the name is bound; any selection handling is attached by whoever owns the adapter.
        helper.setText(R.id.tv_name,item.getExtendName());
    }
}
