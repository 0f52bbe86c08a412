/*
 * Binds rows of a department tree used for filtering, with the item_dept_name layout. For each
 * node, bindView turns the arrow 90 degrees when the node is expanded and hides it on leaves while
 * keeping its space. When the content is a ScreenOrgMemberListInfo, it shows the department name;
 * any other content shows a blank label. This binder sets no listeners.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewBinder;
import com.vellefen.jianxunapp.module.project.bean.progress.ScreenOrgMemberListInfo;

/**
 * 类描述：项目--进度--筛选部门结构树适配器
 */

public class ScreenDeptDirectoryNodeBinder extends TreeViewBinder<ScreenDeptDirectoryNodeBinder.ViewHolder> {

    @Override
    public ScreenDeptDirectoryNodeBinder.ViewHolder provideViewHolder(View itemView) {
        return new ScreenDeptDirectoryNodeBinder.ViewHolder(itemView);
    }

    @Override
    public void bindView(ScreenDeptDirectoryNodeBinder.ViewHolder holder, int position, TreeNode node) {
        holder.ivArrow.setRotation(0);

        holder.ivArrow.setImageResource(R.drawable.ic_arrow_right);
        // An expanded node's right arrow is turned to point down; a collapsed node's arrow stays
        // at 0 degrees.
        int rotateDegree = node.isExpand() ? 90 : 0;
        holder.ivArrow.setRotation(rotateDegree);
        // The empty default blanks the label for other content types instead of leaving the
        // previously bound name.
        String name = "";
        if (node.getContent() instanceof ScreenOrgMemberListInfo) {
            ScreenOrgMemberListInfo screenOrgProgressPlanListInfo = (ScreenOrgMemberListInfo) node.getContent();
            name = screenOrgProgressPlanListInfo.getDepartmentName();
        }
        holder.tvPlanName.setText(name);
        // INVISIBLE rather than GONE keeps leaf names aligned with branch names in the same tree.
        if (node.isLeaf()) {
            holder.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dept_name;
    }

    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private ImageView ivArrow;
        private TextView tvPlanName;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ivArrow = (ImageView) rootView.findViewById(R.id.dir_iv_arrow);
            this.tvPlanName = (TextView) rootView.findViewById(R.id.tv_plan_name);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }
    }

}
