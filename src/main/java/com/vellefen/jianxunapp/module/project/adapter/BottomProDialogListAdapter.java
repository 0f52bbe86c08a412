/*
 * Fills one bottom dialog list from items of mixed types, choosing the text by each item's runtime
 * class.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.ProjectBean;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;

import java.util.List;

public class BottomProDialogListAdapter<T>  extends BaseQuickAdapter<T,BaseViewHolder> {
    public BottomProDialogListAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, T item) {
        // A ProjectOrganizeBean shows its org name and a ProjectBean shows its project name. Any
        // other item must be a String, because the final branch casts it.
        if(item instanceof ProjectOrganizeBean){
            helper.setText(R.id.tv_name,((ProjectOrganizeBean)item).getOrgName());
        }else if(item instanceof ProjectBean){
            helper.setText(R.id.tv_name,((ProjectBean)item).getProName());
        }else{
            helper.setText(R.id.tv_name,(String)item);
        }

    }
}
