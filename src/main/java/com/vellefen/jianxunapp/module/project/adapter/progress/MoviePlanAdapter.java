/*
 * Shows dated progress records, each with a description, a count of its pictures and a
 * three-column thumbnail grid driven by GridMoviesAdapter. Tapping a thumbnail or the "more" label
 * opens ImageLookActivity through GPreviewBuilder over the record's full picture list. Tapping the
 * trailing empty grid entry opens PublishProgressActivity pre-filled with the record's date and
 * description. Before a thumbnail preview starts, computeBoundsBackward writes on-screen
 * rectangles into the shared picture beans that are then handed to the preview.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.activity.progress.ImageLookActivity;
import com.vellefen.jianxunapp.module.project.activity.progress.PublishProgressActivity;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgPicRecordListInfo;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class MoviePlanAdapter extends BaseQuickAdapter<OrgPicRecordListInfo, BaseViewHolder> {
    public MoviePlanAdapter(@Nullable List<OrgPicRecordListInfo> data) {
        super(R.layout.item_movie_plan, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrgPicRecordListInfo item) {
        helper.setText(R.id.tv_date, item.getRecordDate());
        helper.setText(R.id.tv_desc, item.getProgressDesc());
        // The count is the full list size, not the at most five thumbnails shown; a record with 8
        // pictures shows 查看更多(8).
        helper.setText(R.id.tv_more, String.format("查看更多(%s)", item.getPicPostList().size()));
        helper.getView(R.id.tv_more).setOnClickListener(view -> {
            // The preview starts at index 0 over every picture; the cast means mContext must be an
            // Activity.
            GPreviewBuilder.from((Activity) mContext).to(ImageLookActivity.class).setFullscreen(true).setData(item.getPicPostList()).setCurrentIndex(0).setType(GPreviewBuilder.IndicatorType.Number).start();
        });
        RecyclerView gridRecyclerView = helper.getView(R.id.grid_recycler_view);
        // A new layout manager and grid adapter are built on every bind, so a recycled row never
        // keeps the previous record's grid.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        gridRecyclerView.setLayoutManager(linearLayoutManager);
        // At most five pictures, followed by an empty entry that acts as the add button
        List<OrgPicRecordListInfo.PicPostListBean> lookImgs = new ArrayList<>();
        if (item.getPicPostList().size() < 6) {
            lookImgs.addAll(item.getPicPostList());
        } else {
            lookImgs.addAll(item.getPicPostList().subList(0, 5));
        }
        lookImgs.add(new OrgPicRecordListInfo.PicPostListBean());
        LinearLayout llyLayout = helper.getView(R.id.lly_layout);
        // Three or more pictures centre the grid horizontally; with 2 pictures plus the add entry
        // it stays at the start edge.
        if (item.getPicPostList().size() > 2) {
            llyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            llyLayout.setGravity(Gravity.START);
        }
        GridMoviesAdapter gridAdapter = new GridMoviesAdapter(lookImgs);

        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty URL marks the add entry. Otherwise the position indexes lookImgs, whose
                // first five items match the full list, so it can be passed on as the preview's
                // start index.
                if (TextUtils.isEmpty(lookImgs.get(position).getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSelectName", true);
                    bundle.putBoolean("isSelectDate", false);
                    bundle.putString("recordDate", item.getRecordDate());
                    bundle.putString("progressDesc", item.getProgressDesc());
                    Intent intent = new Intent(mContext, PublishProgressActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    // Bounds are refreshed right before the preview so they match the grid's
                    // current scroll position.
                    computeBoundsBackward(linearLayoutManager, item.getPicPostList(), linearLayoutManager.findFirstVisibleItemPosition());
                    GPreviewBuilder.from((Activity) mContext).to(ImageLookActivity.class).setFullscreen(true).setData(item.getPicPostList()).setCurrentIndex(position).setType(GPreviewBuilder.IndicatorType.Number).start();
                }
            }
        });
        gridRecyclerView.setAdapter(gridAdapter);
    }

    /**
     * Walks the pictures from the first visible grid position to the end of the list, storing each
     * one's visible screen rectangle in its bean. A picture with no laid-out view at its position
     * gets an empty Rect, and entries before firstVisibleItem keep whatever bounds they already
     * had.
     */
    private void computeBoundsBackward(GridLayoutManager linearLayoutManager, List<OrgPicRecordListInfo.PicPostListBean> dataList, int firstVisibleItem) {
        for (int i = firstVisibleItem; i < dataList.size(); i++) {
            View itemView = linearLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.iv_img);
                thumbView.getGlobalVisibleRect(bounds);
            }
            dataList.get(i).setBounds(bounds);
        }
    }
}
