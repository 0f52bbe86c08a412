/*
 * Shows the picture grid for OutlineCheckActivity, where an item flagged as last is an add-picture
 * placeholder rather than a real image. Taps on the placeholder call pickPic; taps on any real
 * picture open the preview at the bound position.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.project.activity.scene.OutlineCheckActivity;
import com.vellefen.jianxunapp.module.project.bean.scene.PicKeyBean;

import java.util.List;

public class OutlineCheckImgAdapter extends CommonAdapter<PicKeyBean> {
    private OutlineCheckActivity context;
    public OutlineCheckImgAdapter(OutlineCheckActivity context, List<PicKeyBean> data, int layoutId) {
        super(data, layoutId);
        this.context = context;
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, PicKeyBean item) {
        ImageView imgV = holder.getView(R.id.item_ac);

        // The placeholder uses a local drawable, and real items load their image path through
        // Glide.
        if (item.isLast()) {
            imgV.setImageResource(R.drawable.ic_addpic);
        }
        else {
            Glide.with(context).load(item.getImgPath()).into(imgV);
        }

        imgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLast is checked again at click time on the same item, so each tap matches what
                // the tile shows.
                if (item.isLast()) {
                    context.pickPic();
                }else {
                    context.startPreview(position);
                }
            }
        });
    }
}
