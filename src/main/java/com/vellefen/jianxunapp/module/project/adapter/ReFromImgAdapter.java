/*
 * Shows the pictures attached to a reform record, loading each path through Glide. A tap on any
 * picture opens PhotoListActivity with the whole picture list and the tapped index.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.cloudim.activity.PhotoListActivity;
import com.vellefen.jianxunapp.module.project.bean.scene.ReformBean;

import java.util.List;

public class ReFromImgAdapter extends CommonAdapter<ReformBean.picBean> {
    private Context context;
    /**
     * Kept so the click handler can pass the full list, not just the tapped item.
     */
    private List<ReformBean.picBean> data;
    public ReFromImgAdapter(Context context, List<ReformBean.picBean> data, int layoutId) {
        super(data, layoutId);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, ReformBean.picBean item) {
        ImageView imgV = holder.getView(R.id.item_ac);

        Glide.with(context).load(item.getPath()).into(imgV);

        imgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound position is passed as the starting index into that same list.
                PhotoListActivity.intoPhotoList(context, data, position);
            }
        });
    }
}
