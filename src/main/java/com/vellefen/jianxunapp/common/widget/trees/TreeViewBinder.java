/*
 * Describes one row kind for TreeViewAdapter: the layout it inflates (from LayoutItemType), the
 * holder made from that view, and how a node fills it.
 */
package com.vellefen.jianxunapp.common.widget.trees;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 一种节点的显示方式：布局、ViewHolder 和绑定。
 */
public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutItemType {

    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(VH holder, int position, TreeNode node);

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
