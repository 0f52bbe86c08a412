package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.widget.photoview.PhotoView;

import java.util.ArrayList;

/**
 * One zoomable PhotoView per image URL; positions and isFull are kept but this class never reads
 * them.
 */
public class ImagesLookPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> mList;
    private int positions;

    public ImagesLookPagerAdapter(Context context, ArrayList<String> list, int position) {
        this.context = context;
        this.mList = list;
        this.positions=position;
    }

    @Override
    public int getCount() {return mList.size();}

    private boolean isFull=false;

    //加载图片进行显示
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Out-of-range or null entries return null instead of a page; isViewFromObject then never
        // matches, so that slot stays blank.
        if (mList != null && position < mList.size()) {
            String url = mList.get(position);
            if (url != null) {
                    PhotoView photoView = new PhotoView(context);
                    LogUtils.Ao("dd----"+mList.get(position));
                    Glide.with(context).load(mList.get(position)
                    ).into(photoView);

                    // The tag records which URL this view was loaded with.
                    photoView.setTag(url);
                    container.addView(photoView);
                    return photoView;
            }
        }

        return null;
    }


    /**
     * Remove a page for the given position. The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by instantiateItem.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only a view that is still in the container is removed, so a null or already-detached
        // object is ignored.
        if (object != null) {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = container.getChildAt(i);
                if (view == object) {
                    container.removeView(view);
                    return;
                }
            }
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
