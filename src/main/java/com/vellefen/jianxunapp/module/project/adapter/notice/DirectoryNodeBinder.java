/*
 * Draws the directory rows of a tree whose nodes hold an organization or a department from
 * NoticeMemberBean. Each row shows the name and a right-pointing arrow. The arrow is turned 90
 * degrees when the node is expanded and hidden when the node is a leaf. getLayoutId supplies the
 * row layout, and provideViewHolder wraps it in a holder that caches both views.
 */
package com.vellefen.jianxunapp.module.project.adapter.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewBinder;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeMemberBean;

public class DirectoryNodeBinder extends TreeViewBinder<DirectoryNodeBinder.ViewHolder> {

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        // The arrow image and rotation are reset before use, so a reused row never keeps the state
        // of its previous node.
        holder.ivArrow.setRotation(0);
        holder.ivArrow.setImageResource(R.drawable.ic_arrow_right);
        // Example: an expanded organization node gets 90 and its arrow points down; a collapsed
        // one gets 0 and points right.
        int rotateDegree = node.isExpand() ? 90 : 0;
        holder.ivArrow.setRotation(rotateDegree);


        // Content is matched by type. A node holding any other type leaves the name text as it
        // was.
        if (node.getContent() instanceof NoticeMemberBean.OrgListBean) {
            NoticeMemberBean.OrgListBean content = (NoticeMemberBean.OrgListBean) node.getContent();
            holder.tvName.setText(content.getOrgName());
        } else if (node.getContent() instanceof NoticeMemberBean.OrgListBean.DepartmentListBean) {
            NoticeMemberBean.OrgListBean.DepartmentListBean content = (NoticeMemberBean.OrgListBean.DepartmentListBean) node.getContent();
            holder.tvName.setText(content.getDepartmentName());
        }


        if (node.isLeaf()) {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout, so leaf names line
            // up with the others.
            holder.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dir;
    }

    /**
     * Static holder that caches the arrow and name views found in the row layout.
     */
    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private ImageView ivArrow;
        private TextView tvName;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ivArrow = (ImageView) rootView.findViewById(R.id.dir_iv_arrow);
            this.tvName = (TextView) rootView.findViewById(R.id.dir_tv_name);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }
    }


}
