/*
 * Renders a row of numbered buttons, one per attachment of a detail item, for choosing which video
 * to play. Each button shows its 1-based list position, and the one whose item is marked selected
 * is drawn blue.
 */
package com.vellefen.jianxunapp.module.my.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.my.bean.DetilInfoBean;

import java.util.List;

/**
 * 视频播放序号选择器
 */
public class MediaPlayAdapter extends BaseQuickAdapter<DetilInfoBean.AttachListBean,BaseViewHolder> {
    public MediaPlayAdapter(int layoutResId, @Nullable List<DetilInfoBean.AttachListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, DetilInfoBean.AttachListBean item) {
        TextView tvIndex = helper.getView(R.id.iplayer_tv);
        RelativeLayout llPlayer = helper.getView(R.id.iplayer_ll);
        // The label comes from the adapter position, not from the item, so position 0 shows "1"
        // and position 4 shows "5".
        tvIndex.setText((helper.getAdapterPosition()+1)+"");
        // Both branches set the colour and background, so a reused view never keeps the highlight
        // of its previous item. A change to isSelect only shows once the row is bound again.
        if(item.isSelect()){
            tvIndex.setTextColor(tvIndex.getContext().getResources().getColor(R.color.mainbluecolor));
            llPlayer.setBackgroundResource(R.drawable.common_bg_blue);
        } else {
            tvIndex.setTextColor(tvIndex.getContext().getResources().getColor(R.color.gray_767676));
            llPlayer.setBackgroundResource(R.drawable.common_bg_shape);
        }
    }

}
