/*
 * Lists project organizations in the NoCorrelationFragment screen, with an apply button or a
 * status label on each row. The row's status string decides which view is visible, and both views
 * call back into the owning fragment. Taps on the apply button lead to applyIn, and taps on the
 * label lead to relieve, but only while the status is "0".
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;
import com.vellefen.jianxunapp.module.project.fragment.NoCorrelationFragment;

import java.util.List;

public class NoCorrelationAdapter2 extends BaseQuickAdapter<ProjectOrganizeBean,BaseViewHolder>{

    /**
     * Holds the owning fragment, not an Android Context. It is used for both resources and
     * callbacks.
     */
    private NoCorrelationFragment mContext;

    public NoCorrelationAdapter2(NoCorrelationFragment context, int layoutResId, @Nullable List<ProjectOrganizeBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProjectOrganizeBean item) {
        helper.setText(R.id.tv_nocorr_name,item.getOrgName());
        // These defaults are reset on every bind so that recycled rows start with the apply button
        // showing. Any status other than "0" or "1" keeps this state.
        helper.getView(R.id.tv_nocorr_apply).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_nocorr_other).setVisibility(View.GONE);
        //0申请中，1已加入
        switch (item.getStatus()){
            // Status "0" swaps the apply button for the label text 申请中.
            case "0":
                helper.getView(R.id.tv_nocorr_apply).setVisibility(View.GONE);
                helper.getView(R.id.tv_nocorr_other).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_nocorr_other,"申请中");
                break;
            // Status "1" shows 已加入 and colors the label with R.color.gold, resolved through the
            // fragment's resources.
            case "1":
                helper.getView(R.id.tv_nocorr_apply).setVisibility(View.GONE);
                helper.getView(R.id.tv_nocorr_other).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_nocorr_other,"已加入");
                helper.setTextColor(R.id.tv_nocorr_other,mContext.getResources().getColor(R.color.gold));
                break;
        }
        helper.getView(R.id.tv_nocorr_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is set even when the button is hidden, and it sends the
                // organization's project org id.
                mContext.applyIn(item.getProjectOrgId());
            }
        });
        helper.getView(R.id.tv_nocorr_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only rows with status "0" react to a label tap; a status "1" label does nothing.
                if(item.getStatus().equals("0")){
                    mContext.relieve(item.getProjectOrgId(),item.getProjectId());
                }
            }
        });
    }
}
