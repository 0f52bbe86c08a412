/*
 * Binds each LagCauseListInfo record into the same item_lag_cause row layout as the lag-affect
 * list, filling avatar, name, creation time and content. Rows are bound one at a time by
 * BaseQuickAdapter through convert.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.vellefen.jianxunapp.module.project.bean.progress.LagCauseListInfo;

import java.util.List;

public class LagCauseListAdapter extends BaseQuickAdapter<LagCauseListInfo, BaseViewHolder> {


    public LagCauseListAdapter(@Nullable List<LagCauseListInfo> data) {
        super(R.layout.item_lag_cause, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LagCauseListInfo item) {
        CircleImageView ivImg = helper.getView(R.id.iv_img);
        // The image request is tied to mContext through Glide; the row's text fields are filled
        // right after it is started.
        Glide.with(mContext).load(item.getLogoUrl()).into(ivImg);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_date, item.getCreateTime());
        helper.setText(R.id.tv_cause, item.getContent());
    }
}
