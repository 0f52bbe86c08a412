/*
 * Shows the photos for an inspection point plus a trailing add tile, and sends taps back to the
 * owning AddCheckActivity. The activity supplies the PicKeyBean list, and the item flagged isLast
 * acts as the add button rather than as a photo.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.project.activity.scene.AddCheckActivity;
import com.vellefen.jianxunapp.module.project.bean.scene.PicKeyBean;

import java.util.List;

/**
 *
 * @function： 考察点拍照适配器
 */
public class CheckImgAdapter extends CommonAdapter<PicKeyBean> {

    private   List<PicKeyBean> datas;
    /**
     * The concrete activity type is needed because taps call its pickPic and startPreview methods
     * directly.
     */
    private  AddCheckActivity context;
    public CheckImgAdapter(AddCheckActivity context,List<PicKeyBean> data, int layoutId) {
        super(data, layoutId);
        this.datas = data;
        this.context = context;
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, PicKeyBean data) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_ac);
        // The last entry shows the add-picture icon, and every other entry loads its image path
        // with Glide.
        if(data.isLast() ){
            imageView.setImageResource(R.drawable.ic_addpic);
        }else{
            Glide.with(context).load(data.getImgPath()).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the add tile starts picking a picture; tapping a photo previews it at
                // the position captured when the row was bound.
                if(data.isLast()){
                    context.pickPic();
                }else{
                    context.startPreview(position);
                }


            }
        });

    }
}
