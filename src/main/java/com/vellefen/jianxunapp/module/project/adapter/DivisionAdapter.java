/*
 * Shows a member's work assignment as a row: an initial, the full name, the remark or a
 * placeholder, and an avatar view that is shown only when a logo URL exists.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.project.bean.org.DivisionBean;

import java.util.List;

public class DivisionAdapter extends CommonAdapter<DivisionBean> {

    public DivisionAdapter(List<DivisionBean> data, int layoutId) {
        super(data, layoutId);
    }


    @Override
    @SuppressLint("SetTextI18n")
    protected void setupViewHolder(RecyclerViewHolder viewHolder, int position, DivisionBean item) {
        // Uses the first character as the initial, so the member name must be non-null and at
        // least one character long.
        viewHolder.setText(R.id.tv_name, item.getMemberName().substring(0, 1));
        viewHolder.setText(R.id.tv_member_name, item.getMemberName());
        // TextUtils.isEmpty covers both null and "", so either shows the placeholder "暂无分工".
        if (TextUtils.isEmpty(item.getRemark())) {
            viewHolder.setText(R.id.tv_work_desc, "暂无分工");
        } else {
            viewHolder.setText(R.id.tv_work_desc, item.getRemark());
        }

        ImageView ivMemberAvatar = (ImageView) viewHolder.getView(R.id.iv_member_avatar);
        // Only visibility is set here; no image is loaded into the view by this method.
        if (!TextUtils.isEmpty(item.getLogoUrl())) {
            ivMemberAvatar.setVisibility(View.VISIBLE);
        } else {
            ivMemberAvatar.setVisibility(View.GONE);
        }


    }
}
