/*
 * Shows each RailTransiteLogHeadBean as a row that holds its own vertical RecyclerView of items.
 * convert builds a new CreateRailTransiteLogHeadItemAdapter over that bean's itemList and passes
 * status on, so the inner rows get the same status value.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.vision.RailTransiteLogHeadBean;

import java.util.List;

/**
 * 轨道交通监理日志的分页：每页一个填写项列表，填写内容直接写回该页的itemList
 */
public class CreateRailTransiteLogHeadAdapter extends BaseQuickAdapter<RailTransiteLogHeadBean, BaseViewHolder> {

    /**
     * Passed unchanged to every inner item adapter.
     */
    private int status;

    public CreateRailTransiteLogHeadAdapter(int layoutResId, @Nullable List<RailTransiteLogHeadBean> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, RailTransiteLogHeadBean item) {
        RecyclerView rvItems = helper.getView(R.id.rv_rail_head_items);
        // A new layout manager and adapter are set on each bind, so a reused row shows the items
        // of the bean it is bound to now.
        rvItems.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        rvItems.setAdapter(new CreateRailTransiteLogHeadItemAdapter(R.layout.item_rail_transite_log_head_item, item.getItemList(), status));
    }
}
