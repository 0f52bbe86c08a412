/*
 * Binds each LawBean to one row of the law list by copying four of its strings into the row's text
 * views; CommonAdapter supplies the holder, position and item for each row.
 */
package com.vellefen.jianxunapp.module.library.adapter;

import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.library.bean.LawBean;

import java.util.List;

public class LawListAdapter extends CommonAdapter<LawBean> {

    public LawListAdapter(List<LawBean> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, LawBean item) {
        TextView mDateTextView = (TextView) holder.getView(R.id.law_list_item_dateTextView);
        TextView mDistributorTextView = (TextView) holder.getView(R.id.law_list_item_distributorTextView);
        TextView mTitleTextView = (TextView) holder.getView(R.id.law_list_item_titleTextView);
        TextView mDocumentNumberTextView = (TextView) holder.getView(R.id.law_list_item_documentNumberTextView);


        // One field goes to each view: validate time to the date view, department unit to the
        // distributor view, law name to the title and law number to the document number view.
        mDateTextView.setText(item.getValidateTime());
        mDistributorTextView.setText(item.getDeptUnit());
        mTitleTextView.setText(item.getLawName());
        mDocumentNumberTextView.setText(item.getLawNo());
    }
}
