/*
 * Binds each plan-completion record into an item_plan_finish row with avatar, name, the quantity
 * finished in that record and its creation time. An edit icon is shown or hidden from the record's
 * edit flag.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.vellefen.jianxunapp.module.project.bean.progress.PlanFinishListInfo;

import java.util.List;

public class PlanFinishAdapter extends BaseQuickAdapter<PlanFinishListInfo, BaseViewHolder> {


    public PlanFinishAdapter(@Nullable List<PlanFinishListInfo> data) {
        super(R.layout.item_plan_finish, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlanFinishListInfo item) {
        CircleImageView ivImg = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item.getLogoUrl()).into(ivImg);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_finish_rate, item.getThisFinishedQuantity());
        helper.setText(R.id.tv_date, item.getCreateTime());
        // Only the exact value "Y" shows the edit icon. Any other value hides it with INVISIBLE,
        // which keeps its space so the row layout does not shift.
        if (item.getIsCanEdit().equals("Y")) {
            helper.getView(R.id.iv_edit).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_edit).setVisibility(View.INVISIBLE);
        }
    }
}
