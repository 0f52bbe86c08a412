/*
 * Fills a bottom dialog list of the units responsible for a build log. Each row shows the
 * SceneOrgBean's orgName.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneOrgBean;

import java.util.List;

/**
 * 建造日志负责单位
 */
public class BottomDialogLogOrgListAdapter extends BaseQuickAdapter<SceneOrgBean,BaseViewHolder> {

    public BottomDialogLogOrgListAdapter(int layoutResId, @Nullable List<SceneOrgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SceneOrgBean item) {
        // Only the organization name is shown; the rest of the bean is not used for display.
        helper.setText(R.id.tv_name,item.getOrgName());
    }
}
