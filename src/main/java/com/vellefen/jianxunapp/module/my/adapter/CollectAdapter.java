/*
 * Binds each saved favourite to a swipeable row showing its title and creation time. Swiping the
 * row reveals a delete button; tapping that button hands the row position to the owning
 * CollectionActivity's delCollect and then closes the menu. Tapping the row body opens the law
 * detail screen with the item's object id and title.
 */
package com.vellefen.jianxunapp.module.my.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.common.widget.SwipeMenuLayout;
import com.vellefen.jianxunapp.module.library.activity.LawDetilActivity;
import com.vellefen.jianxunapp.module.my.activity.CollectionActivity;
import com.vellefen.jianxunapp.module.my.bean.CollectionBean;

import java.util.List;

/**
 * 我的收藏
 */
public class CollectAdapter extends CommonAdapter<CollectionBean> {

    /**
     * Typed as CollectionActivity rather than a plain Context because the delete handler calls
     * delCollect on it, and it also serves as the context for starting the detail screen.
     */
    private CollectionActivity context;

    public CollectAdapter(CollectionActivity context, List<CollectionBean> data, int layoutResId) {
        super(data, layoutResId);
        this.context = context;
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, final int position, final CollectionBean item) {
        final SwipeMenuLayout sl_collect = (SwipeMenuLayout) holder.getView(R.id.sl_collect);
        LinearLayout llCollect = (LinearLayout) holder.getView(R.id.ll_collect);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_collect_title);
        TextView tvTime = (TextView) holder.getView(R.id.tv_collect_time);
        TextView tvDel = (TextView) holder.getView(R.id.tv_collect_del);
        // The swipe settings are applied again on every bind, because a recycled row may carry
        // state from the item it showed before.
        sl_collect.setIos(true)//设置IOS阻塞模式
                .setLeftSwipe(true)///设置左滑滑动
                .setLeftSwipe(true);//设置左滑滑动

        tvTitle.setText(item.getFavTitle());
        tvTime.setText(item.getCreateTime());

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is asked to delete before the menu animates shut. The position it
                // receives is the one captured when this row was last bound, not looked up at
                // click time.
                context.delCollect(position);
                sl_collect.smoothClose();
            }
        });

        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LawDetilActivity.intoLawDetil(context,item.getObjId(),item.getFavTitle());
            }
        });
    }

}
