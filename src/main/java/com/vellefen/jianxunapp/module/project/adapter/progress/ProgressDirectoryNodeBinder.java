/*
 * Renders rows of a plan tree in a TreeViewBinder-based list. The tree view has provideViewHolder
 * wrap an inflated item_set_plan row, then calls bindView for each visible TreeNode. bindView
 * picks the arrow icon from whether the node is a leaf. It then fills the plan name, the first
 * holder's name and the end date from whichever of two content types the node carries: a top-level
 * OrgPlanListInfo or a nested ChildListBean. This binder sets no click listeners.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewBinder;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgPlanListInfo;

/**
 *
 * 类描述：项目--进度--详情--结构树适配器
 */
public class ProgressDirectoryNodeBinder extends TreeViewBinder<ProgressDirectoryNodeBinder.ViewHolder> {

    @Override
    public ProgressDirectoryNodeBinder.ViewHolder provideViewHolder(View itemView) {
        return new ProgressDirectoryNodeBinder.ViewHolder(itemView);
    }

    @Override
    public void bindView(ProgressDirectoryNodeBinder.ViewHolder holder, int position, TreeNode node) {
        // Leaf nodes get ic_jia and branch nodes get ic_jian. The choice depends only on isLeaf,
        // not on whether the node is expanded.
        holder.ivArrow.setImageResource(node.isLeaf() ? R.drawable.ic_jia : R.drawable.ic_jian);
        //父级列表
        if (node.getContent() instanceof OrgPlanListInfo) {
            OrgPlanListInfo orgPlanListInfo = (OrgPlanListInfo) node.getContent();
            holder.tvPlanName.setText(orgPlanListInfo.getPlanName());
            // Only the first entry of the holder list is shown, so the list must hold at least one
            // entry for the row to bind.
            holder.tvName.setText(orgPlanListInfo.getHolderList().get(0).getName());
            holder.tvDate.setText(orgPlanListInfo.getPlanEndDate());
            //子列表
        } else if (node.getContent() instanceof OrgPlanListInfo.ChildListBean) {
            OrgPlanListInfo.ChildListBean childListBean = (OrgPlanListInfo.ChildListBean) node.getContent();
            holder.tvPlanName.setText(childListBean.getPlanName());
            // The same first-entry rule applies to a child plan's holder list.
            holder.tvName.setText(childListBean.getHolderList().get(0).getName());
            holder.tvDate.setText(childListBean.getPlanEndDate());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_set_plan;
    }

    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private ImageView ivArrow;
        private TextView tvName;
        private TextView tvPlanName;
        private TextView tvDate;

        public ViewHolder(View rootView) {
            super(rootView);
            // The views are looked up once here and reused by every later bindView call on this
            // recycled row.
            this.ivArrow = (ImageView) rootView.findViewById(R.id.dir_iv_arrow);
            this.tvName = (TextView) rootView.findViewById(R.id.tv_name);
            this.tvPlanName = (TextView) rootView.findViewById(R.id.tv_plan_name);
            this.tvDate = (TextView) rootView.findViewById(R.id.tv_date);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }
    }
}
