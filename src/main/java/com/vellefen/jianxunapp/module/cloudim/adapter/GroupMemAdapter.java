/*
 * Binds group member profiles from the IM SDK into recycler rows, showing an avatar and the
 * member's nickname; the base adapter supplies the holder and calls setupViewHolder for each
 * position.
 */
package com.vellefen.jianxunapp.module.cloudim.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.common.utils.GenerateUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public class GroupMemAdapter extends CommonAdapter<TIMUserProfile> {

    public GroupMemAdapter(List<TIMUserProfile> list, int layoutId) {
        super(list, layoutId);
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, TIMUserProfile data) {
        CircleImageView imageView=(CircleImageView)holder.getView(R.id.gm_avatar);
        TextView textView =(TextView)holder.getView(R.id.gm_name);
        LogUtils.Ao(data.getFaceUrl());
        // A non-empty face URL is loaded directly unless it ends in default.png; in that case, or
        // when it is empty, an avatar generated from the nickname and identifier is loaded
        // instead.
        if(!StringUtils.isEmpty(data.getFaceUrl())&&!data.getFaceUrl().endsWith("default.png")){
            Glide.with(JxhlApplication.getContext()).load(data.getFaceUrl()).into(imageView);
        }else{
            Glide.with(JxhlApplication.getContext()).load(GenerateUtils.getDefaultAvatar(data.getNickName(), data.getIdentifier())).into(imageView);
        }
        textView.setText(data.getNickName());
    }
}
