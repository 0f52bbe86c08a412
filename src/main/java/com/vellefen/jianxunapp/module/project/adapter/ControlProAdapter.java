/*
 * Binds each project to a card showing its name, edit and delete icons, and a nested vertical list
 * of the organizations linked to it. That nested list is drawn by a new ControlProItemAdapter
 * built from the project's getOrgList. Tapping the name shows or hides the nested list. Edit and
 * delete hand the project's fields to ControlProActivity.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.project.activity.ControlProActivity;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeMainBean;

import java.util.List;

public class ControlProAdapter extends CommonAdapter<ProjectOrganizeMainBean> {

    /**
     * Kept so the icon clicks can call the activity's project methods.
     */
    private ControlProActivity context;

    public ControlProAdapter(ControlProActivity context, List<ProjectOrganizeMainBean> mDatas, int layoutId) {
        super(mDatas, layoutId);
        this.context = context;
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, final ProjectOrganizeMainBean proBean) {
        TextView tv_corred_name = holder.getView(R.id.tv_corred_name);
        ImageView iv_corred_edt = holder.getView(R.id.iv_corred_edt);
        ImageView iv_corred_del = holder.getView(R.id.iv_corred_del);
        // Both icons are made visible on every bind, whatever the project.
        iv_corred_edt.setVisibility(View.VISIBLE);
        iv_corred_del.setVisibility(View.VISIBLE);
        final VerticalRecycleView lv_corred = holder.getView(R.id.lv_corred);
        tv_corred_name.setText(proBean.getProName());
        // A new nested adapter is made on each bind, so it always reflects the current getOrgList
        // of this project.
        lv_corred.setAdapter(new ControlProItemAdapter(R.layout.item_correlationed_item, proBean.getOrgList()));
        tv_corred_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between VISIBLE and GONE. The state is held by the view itself, not by the
                // project bean.
                if (lv_corred.getVisibility() == View.VISIBLE) {
                    lv_corred.setVisibility(View.GONE);
                } else {
                    lv_corred.setVisibility(View.VISIBLE);
                }
            }
        });

        iv_corred_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes id, full name and short name, so the activity has the values the edit
                // step needs.
                context.upDatePro(proBean.getProjectId(), proBean.getProName(), proBean.getShortName());
            }
        });

        iv_corred_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the project id is passed for deletion.
                context.deletePro(proBean.getProjectId());
            }
        });


    }
}
