/*
 * Fills a bottom dialog list for choosing a build-log template. Each row shows the LogBean's
 * extendName.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.buildlog.LogBean;

import java.util.List;

/**
 * 选择建造日志模板，当前模板
 *
 */
public class BottomDialogLogModuleListAdapter extends BaseQuickAdapter<LogBean,BaseViewHolder> {


    public BottomDialogLogModuleListAdapter(int layoutResId, @Nullable List<LogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LogBean item) {
        // Only the name is shown; the adapter keeps no selected or current state of its own.
        helper.setText(R.id.tv_name,item.getExtendName());
    }
}
