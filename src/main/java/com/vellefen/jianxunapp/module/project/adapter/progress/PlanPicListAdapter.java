/*
 * Binds plan pictures into item_plan_pic cells, where an entry with an empty file path acts as an
 * add-picture cell. Taps on that cell go to an optional OnClickAddListener, set through
 * setOnClickAddListener.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.progress.PlanPicPostListInfo;

import java.util.List;

public class PlanPicListAdapter extends BaseQuickAdapter<PlanPicPostListInfo, BaseViewHolder> {

    private OnClickAddListener onClickAddListener;

    public void setOnClickAddListener(OnClickAddListener onClickAddListener) {
        this.onClickAddListener = onClickAddListener;
    }

    public PlanPicListAdapter(@Nullable List<PlanPicPostListInfo> data) {
        super(R.layout.item_plan_pic, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlanPicPostListInfo item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item.getFilePath()).into(ivImg);

        // An empty or null file path marks the add entry, so its add overlay is shown. Real
        // pictures hide it with GONE, and a GONE view receives no taps.
        if (TextUtils.isEmpty(item.getFilePath())) {
            helper.getView(R.id.lly_add).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.lly_add).setVisibility(View.GONE);
        }
        // The listener field is read at tap time, so setting it after binding still takes effect;
        // with none set, the tap does nothing.
        helper.getView(R.id.lly_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickAddListener != null) {
                    onClickAddListener.onClickAdd();
                }
            }
        });
    }

    public interface OnClickAddListener {
        void onClickAdd();
    }
}
