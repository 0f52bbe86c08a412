/*
 * Lists the organizations linked to one project, showing each one's name and a button. The button
 * asks ControlProActivity to relieve that link, passing the item's own projectOrgId and projectId.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.activity.ControlProActivity;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;

import java.util.List;

public class ControlProItemAdapter extends BaseQuickAdapter<ProjectOrganizeBean, BaseViewHolder> {
    /**
     * data may be null; BaseQuickAdapter is given it unchanged.
     */
    public ControlProItemAdapter(int layoutResId, @Nullable List<ProjectOrganizeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ProjectOrganizeBean item) {
        // Only the organization name is shown; this adapter has no status text.
        helper.setText(R.id.tv_item_corred, item.getOrgName());
        Button btn_item_corred = helper.getView(R.id.btn_item_corred);
        // Casts the inherited mContext to ControlProActivity, so this adapter must sit inside that
        // activity or the click throws ClassCastException.
        btn_item_corred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ControlProActivity) mContext).relieve(item.getProjectOrgId(),item.getProjectId());
            }
        });
    }
}
