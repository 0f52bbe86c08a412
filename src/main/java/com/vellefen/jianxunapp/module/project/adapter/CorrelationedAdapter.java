/*
 * Binds each project to a card with its name and a nested list of linked organizations, without
 * edit or delete icons. The nested CorrelationedItemAdapter is given the fragment and the parent
 * project's id, so its buttons report back to CorrelationedFragment. Tapping the name shows or
 * hides the nested list.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.view.View;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeMainBean;
import com.vellefen.jianxunapp.module.project.fragment.CorrelationedFragment;

import java.util.List;

public class CorrelationedAdapter extends CommonAdapter<ProjectOrganizeMainBean> {

    /**
     * Despite its name, this holds a fragment; it is only passed on to the nested adapters for
     * their click callbacks.
     */
    private CorrelationedFragment context;

    public CorrelationedAdapter(CorrelationedFragment context, List<ProjectOrganizeMainBean> orgList, int layoutId) {
        super(orgList, layoutId);
        this.context = context;
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, final ProjectOrganizeMainBean itemData) {
        TextView tv_corred_name = (TextView) holder.getView(R.id.tv_corred_name);
        final VerticalRecycleView lv_corred = (VerticalRecycleView) holder.getView(R.id.lv_corred);
        // Only the project name is set on the header; the organizations come from the nested list.
        tv_corred_name.setText(itemData.getProName());
        // The parent's project id is passed in, so each nested row uses it when relieved rather
        // than its own project id.
        lv_corred.setAdapter(new CorrelationedItemAdapter(R.layout.item_correlationed_item, itemData.getOrgList(), context,itemData.getProjectId()));
        // Flips the nested list between VISIBLE and GONE; the state lives in the view, not the
        // bean.
        tv_corred_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lv_corred.getVisibility() == View.VISIBLE) {
                    lv_corred.setVisibility(View.GONE);
                } else {
                    lv_corred.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
