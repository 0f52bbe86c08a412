/*
 * Shows outline questions as swipeable rows with a title, a description and a hidden delete
 * button. Taps are turned into calls on OutlineActivity, using the position the row was bound at.
 * Delete goes to delOne, and a tap on the body opens OutlineCheckActivity for that index.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.common.widget.SwipeMenuLayout;
import com.vellefen.jianxunapp.module.project.activity.scene.OutlineActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.OutlineCheckActivity;
import com.vellefen.jianxunapp.module.project.bean.scene.OutlineBean;

import java.util.List;

public class OutlineAdapter extends CommonAdapter<OutlineBean> {
    private OutlineActivity activity;

    public OutlineAdapter(OutlineActivity activity, List<OutlineBean> list, int layoutId) {
        super(list, layoutId);
        this.activity = activity;
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, OutlineBean bean) {
        LinearLayout body = holder.getView(R.id.item_ol_ll);
        SwipeMenuLayout sl = holder.getView(R.id.item_ol_sl);
        TextView title = holder.getView(R.id.item_ol_title);
        TextView desc = holder.getView(R.id.item_ol_desc);
        Button del = holder.getView(R.id.item_ol_del);

        // Each bind reapplies the swipe settings: left swipe is enabled and setIos is passed
        // false.
        sl.setIos(false).setLeftSwipe(true).setSwipeEnable(true);

        title.setText(bean.getQuesname());
        desc.setText(bean.getDesc());

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is closed before acting so that the row does not stay open when the
                // holder is reused.
                sl.quickClose();
                // The index given to the activity is the position captured when this row was
                // bound.
                activity.delOne(position);
            }
        });

        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sl.quickClose();
                // The position is the bound index, which the check screen receives as its target.
                OutlineCheckActivity.intoAddCheck(activity, position);
            }
        });
    }
}
