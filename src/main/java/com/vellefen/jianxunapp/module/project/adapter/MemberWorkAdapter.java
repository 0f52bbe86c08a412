/*
 * Binds a member's work assignment to a row with the member's initial, full name, remark or the
 * placeholder "暂无分工", and an avatar view whose visibility depends on whether a logo URL exists.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.org.DivisionBean;

import java.util.List;

public class MemberWorkAdapter extends BaseQuickAdapter<DivisionBean, BaseViewHolder> {

    public MemberWorkAdapter(int layoutResId, @Nullable List<DivisionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DivisionBean item) {
        // substring(0, 1) requires a non-null member name with at least one character.
        helper.setText(R.id.tv_name, item.getMemberName().substring(0, 1));
        helper.setText(R.id.tv_member_name, item.getMemberName());
        if (TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_work_desc, "暂无分工");
        } else {
            helper.setText(R.id.tv_work_desc, item.getRemark());
        }
        ImageView ivAvatar = helper.getView(R.id.iv_member_avatar);
        // Only visibility depends on the logo URL; this method loads no image into the view.
        if (!TextUtils.isEmpty(item.getLogoUrl())) {
            ivAvatar.setVisibility(View.VISIBLE);
        } else {
            ivAvatar.setVisibility(View.GONE);
        }
    }
}
