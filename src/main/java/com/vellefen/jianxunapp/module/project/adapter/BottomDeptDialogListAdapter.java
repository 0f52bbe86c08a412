/*
 * Fills a bottom dialog list of departments, with a single name per row.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.DepartmentBean;

import java.util.List;

/**
 * 部门列表
 */
public class BottomDeptDialogListAdapter extends BaseQuickAdapter<DepartmentBean,BaseViewHolder> {

    public BottomDeptDialogListAdapter(int layoutResId, @Nullable List<DepartmentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DepartmentBean item) {
        // Row 0 shows getOrgLeadered instead of the department name, and every later row shows
        // getDepartmentName.
        helper.setText(R.id.tv_name,helper.getAdapterPosition()==0?item.getOrgLeadered():item.getDepartmentName());
    }
}
