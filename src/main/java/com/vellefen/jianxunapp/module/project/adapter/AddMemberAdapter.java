/*
 * Binds each PrestoreBean to a member row showing a round avatar, the nickname, the phone number
 * and a checkbox. The base quick adapter calls convert for each row it shows, and every value
 * comes straight from the bean.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.utils.GenerateUtils;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.vellefen.jianxunapp.module.project.bean.PrestoreBean;

import java.util.List;

/**
 * 添加人员
 *
 */
public class AddMemberAdapter extends BaseQuickAdapter<PrestoreBean,BaseViewHolder> {

    public AddMemberAdapter(int layoutResId, @Nullable List<PrestoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PrestoreBean item) {
        CircleImageView iv_circle = (CircleImageView) helper.getView(R.id.iv_addmem_head);
        // The avatar source is whatever GenerateUtils.getDefaultAvatar builds from the nickname
        // and user id, and Glide loads it into the circle view.
        Glide.with(mContext).load(GenerateUtils.getDefaultAvatar(item.getNickName(),item.getUserId())).into(iv_circle);
        helper.setText(R.id.tv_addmem_name,item.getNickName());
        // The checkbox only mirrors isCheck(); nothing here writes a tap back to the bean.
        helper.setText(R.id.tv_phone,item.getPhone());
        ((CheckBox)helper.getView(R.id.cb_addmem)).setChecked(item.isCheck());
    }
}
