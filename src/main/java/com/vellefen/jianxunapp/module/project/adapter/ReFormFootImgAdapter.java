/*
 * Shows the footer picture grid for ReformActivity. An item flagged as last is the add-picture
 * placeholder, and every other item loads its image path through Glide. Taps on the placeholder
 * call pickPic; taps on a picture open startPreview at the bound position.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.project.activity.scene.ReformActivity;
import com.vellefen.jianxunapp.module.project.bean.scene.PicKeyBean;

import java.util.List;

public class ReFormFootImgAdapter extends CommonAdapter<PicKeyBean> {
    private ReformActivity context;
    private List<PicKeyBean> datas;

    public ReFormFootImgAdapter(ReformActivity context, List<PicKeyBean> data, int layoutId) {
        super(data, layoutId);
        this.datas = data;
        this.context = context;
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, PicKeyBean item) {
        ImageView imgV = holder.getView(R.id.item_ac);

        // The placeholder shows a local drawable instead of a loaded image.
        if (item.isLast()) {
            imgV.setImageResource(R.drawable.ic_addpic);
        }else {
            Glide.with(context).load(item.getImgPath()).into(imgV);
        }

        imgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLast is checked on the item captured at bind, so the action always matches the
                // tile shown.
                if (item.isLast()) {
                    context.pickPic();
                }else {
                    context.startPreview(position);
                }
            }
        });
    }
}
