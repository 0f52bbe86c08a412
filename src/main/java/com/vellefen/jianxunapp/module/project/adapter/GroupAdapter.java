/*
 * Shows instant-messaging groups as rows with a round avatar and the group name, loading the
 * avatar through Glide with the base adapter's context.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<TIMGroupBaseInfo, BaseViewHolder> {
    public GroupAdapter(int layoutResId, @Nullable List<TIMGroupBaseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TIMGroupBaseInfo item) {
        CircleImageView circleImageView = helper.getView(R.id.iv_member_avatar);
        // An empty or null face URL falls back to the bundled groupic drawable. Otherwise the
        // remote image is loaded.
        if (TextUtils.isEmpty(item.getFaceUrl())) {
            Glide.with(mContext)
                    .load(R.drawable.groupic)
                    .into(circleImageView);
        } else {
            Glide.with(mContext)
                    .load(item.getFaceUrl())
                    .into(circleImageView);
        }
        helper.setText(R.id.tv_member_name, item.getGroupName());
    }
}
