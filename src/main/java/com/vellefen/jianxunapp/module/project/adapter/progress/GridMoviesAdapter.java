/*
 * Shows a grid of picture tiles, loading each URL into iv_img with Glide. A tile whose URL is
 * empty shows the lly_add overlay instead.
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
import com.vellefen.jianxunapp.module.project.bean.progress.OrgPicRecordListInfo;

import java.util.List;

public class GridMoviesAdapter extends BaseQuickAdapter<OrgPicRecordListInfo.PicPostListBean, BaseViewHolder> {

    private List<OrgPicRecordListInfo.PicPostListBean> imgs;

    public GridMoviesAdapter(@Nullable List<OrgPicRecordListInfo.PicPostListBean> data) {
        super(R.layout.item_picture, data);
        // imgs holds the same list reference that is passed to the base adapter.
        imgs = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrgPicRecordListInfo.PicPostListBean item) {

        ImageView view = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item.getUrl()).into(view);
        // The overlay is set on both branches each bind, so recycled tiles stay correct. For
        // example, a URL of "" makes lly_add visible, and any non-empty URL hides it.
        if (TextUtils.isEmpty(item.getUrl())){
            helper.getView(R.id.lly_add).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.lly_add).setVisibility(View.GONE);
        }
    }


}
