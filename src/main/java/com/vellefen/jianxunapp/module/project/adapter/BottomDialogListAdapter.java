/*
 * Fills a bottom dialog list of project organizations, one organization name per row, through the
 * base quick adapter's convert.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;

import java.util.List;

public class BottomDialogListAdapter extends BaseQuickAdapter<ProjectOrganizeBean,BaseViewHolder> {

    public BottomDialogListAdapter(int layoutResId, @Nullable List<ProjectOrganizeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProjectOrganizeBean item) {
        // The row text is the organization's orgName and nothing else from the bean.
        helper.setText(R.id.tv_name,item.getOrgName());
    }
}
