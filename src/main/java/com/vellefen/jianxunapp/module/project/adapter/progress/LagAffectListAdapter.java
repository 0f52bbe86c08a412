/*
 * Binds each LagAffectListInfo record into one item_lag_cause row of a RecyclerView, showing an
 * avatar, a name, a creation time and a content text. BaseQuickAdapter holds the list given to the
 * constructor and calls convert for each row it binds.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.vellefen.jianxunapp.module.project.bean.progress.LagAffectListInfo;

import java.util.List;

public class LagAffectListAdapter extends BaseQuickAdapter<LagAffectListInfo, BaseViewHolder> {


    public LagAffectListAdapter(@Nullable List<LagAffectListInfo> data) {
        super(R.layout.item_lag_cause, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LagAffectListInfo item) {
        CircleImageView ivImg = helper.getView(R.id.iv_img);
        // Glide loads the logo URL into the circular avatar asynchronously, so the texts below are
        // set without waiting for the image.
        Glide.with(mContext).load(item.getLogoUrl()).into(ivImg);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_date, item.getCreateTime());
        helper.setText(R.id.tv_cause, item.getContent());
    }
}
