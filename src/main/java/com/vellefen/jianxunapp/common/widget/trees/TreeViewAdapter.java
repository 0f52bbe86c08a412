/*
 * Flattens a tree of TreeNode objects into the RecyclerView rows now visible, holding that flat
 * list in displayNodes. The constructor and refresh walk the tree depth-first. They add each node
 * and descend only into expanded non-leaf nodes. A click on a row splices that node's visible
 * descendants into or out of displayNodes and reports the exact inserted or removed range to the
 * RecyclerView. A row's view type is the index of the binder whose layout matches the node
 * content; onCreateViewHolder inflates and creates the holder with that binder, and
 * onBindViewHolder binds with it.
 */
package com.vellefen.jianxunapp.common.widget.trees;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表：只显示根节点和已展开节点的子孙；点非叶子节点展开或收起，按层级缩进。
 * 每个节点交给布局相同的 binder 显示（节点内容实现 LayoutItemType 时按其布局找，否则用第一个 binder）。
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Binders indexed by view type; index 0 is the fallback for every unmatched node, so at least
     * one binder is needed.
     */
    private final List<? extends TreeViewBinder> viewBinders;
    /**
     * Visible nodes in display order; a row's adapter position is its index here, so this list and
     * the nodes' expand flags must change together.
     */
    private final List<TreeNode> displayNodes = new ArrayList<>();
    /**
     * Indent per tree level in dp, turned into pixels in onBindViewHolder.
     */
    private final int padding;
    private OnTreeNodeListener onTreeNodeListener;

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> viewBinders) {
        this.viewBinders = viewBinders;
        this.padding = 30;
        if (nodes != null) {
            findDisplayNodes(nodes);
        }
    }

    /**
     * 按展开状态把节点铺成一列
     */
    private void findDisplayNodes(List<TreeNode> nodes) {
        // Depth-first: a root A that is expanded, with a collapsed child B (which has a child D)
        // and a child C, yields A, B, C.
        for (TreeNode node : nodes) {
            displayNodes.add(node);
            if (!node.isLeaf() && node.isExpand()) {
                findDisplayNodes(node.getChildList());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return binderIndex(displayNodes.get(position));
    }

    /**
     * Returns the index of the first binder whose layout id equals the content's, so duplicate
     * layout ids resolve to the earliest binder; content that is not a LayoutItemType, or matches
     * none, gets 0.
     */
    private int binderIndex(TreeNode node) {
        Object content = node.getContent();
        if (content instanceof LayoutItemType) {
            int layoutId = ((LayoutItemType) content).getLayoutId();
            for (int i = 0; i < viewBinders.size(); i++) {
                if (viewBinders.get(i).getLayoutId() == layoutId) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TreeViewBinder binder = viewBinders.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(binder.getLayoutId(), parent, false);
        return binder.provideViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TreeNode node = displayNodes.get(position);
        float density = holder.itemView.getResources().getDisplayMetrics().density;
        // Only the start padding changes: e.g. getHeight() of 2 on density 2.0 gives 2 × 30 × 2.0
        // = 120 px; top, end and bottom keep the view's own values.
        holder.itemView.setPaddingRelative((int) (node.getHeight() * padding * density), holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingEnd(), holder.itemView.getPaddingBottom());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because inserts and removals above this row
                // shift it after binding; NO_POSITION means the row is no longer in the adapter's
                // data.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                TreeNode selected = displayNodes.get(pos);
                // A listener returning true consumes the click, and the node is not toggled.
                if (onTreeNodeListener != null && onTreeNodeListener.onClick(selected, holder)) {
                    return;
                }
                if (selected.isLeaf()) {
                    return;
                }
                // Descendants go directly under the clicked row.
                int start = pos + 1;
                if (!selected.isExpand()) {
                    // addChildNodes returns how many rows it inserted and marks the node expanded.
                    notifyItemRangeInserted(start, addChildNodes(selected, start));
                } else {
                    // With true, removeChildNodes marks the node collapsed after removing its
                    // rows.
                    notifyItemRangeRemoved(start, removeChildNodes(selected, true));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onTreeNodeListener != null) {
                    onTreeNodeListener.onLongClick(displayNodes.get(pos), holder);
                }
                // Reports the long click as consumed even when no listener is set.
                return true;
            }
        });
        // Uses the binder chosen by getItemViewType, the same binder whose holder
        // onCreateViewHolder created for this type.
        viewBinders.get(getItemViewType(position)).bindView(holder, position, node);
    }

    /**
     * 展开节点，把应显示的子孙插到 start 处，返回插入个数
     */
    private int addChildNodes(TreeNode parent, int start) {
        List<TreeNode> children = parent.getChildList();
        int count = 0;
        // Each child is inserted, and an expanded child's own visible descendants follow it at
        // once; e.g. children B (expanded, with one leaf D) and C at start 5 place B at 5, D at 6,
        // C at 7 and return 3.
        for (TreeNode child : children) {
            displayNodes.add(start + count++, child);
            if (child.isExpand()) {
                count += addChildNodes(child, start + count);
            }
        }
        // Toggles only when collapsed, so a node that is already expanded stays expanded.
        if (!parent.isExpand()) {
            parent.toggle();
        }
        return count;
    }

    /**
     * 收起节点，移除显示中的子孙，返回移除个数；toggle 为 false 时只移除不改变展开状态
     */
    private int removeChildNodes(TreeNode parent, boolean toggle) {
        // A leaf has no rows beneath it.
        if (parent.isLeaf()) {
            return 0;
        }
        List<TreeNode> children = parent.getChildList();
        int count = 0;
        for (TreeNode child : children) {
            // Expanded children are cleared without toggling, so they keep their expanded flag and
            // show their rows again when the parent reopens.
            if (child.isExpand()) {
                count += removeChildNodes(child, false);
            }
            // Counts only nodes that were actually in the list, so the removed range matches what
            // changed.
            if (displayNodes.remove(child)) {
                count++;
            }
        }
        // Nested calls pass false, so only the clicked node changes state.
        if (toggle) {
            parent.toggle();
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    /**
     * 换一棵树重新显示
     */
    public void refresh(List<TreeNode> treeNodes) {
        // Drops the current rows and rebuilds them from the new roots; the expand flags in the new
        // tree decide what shows.
        displayNodes.clear();
        findDisplayNodes(treeNodes);
        notifyDataSetChanged();
    }

    public void setOnTreeNodeListener(OnTreeNodeListener onTreeNodeListener) {
        this.onTreeNodeListener = onTreeNodeListener;
    }

    /**
     * Callbacks for the row listeners set in onBindViewHolder; each receives the node at the row's
     * current position.
     */
    public interface OnTreeNodeListener {
        /**
         * 点节点；返回 true 表示已处理，不再展开收起
         */
        boolean onClick(TreeNode node, RecyclerView.ViewHolder holder);

        void onLongClick(TreeNode node, RecyclerView.ViewHolder holder);

        void onToggle(boolean isExpand, RecyclerView.ViewHolder holder);
    }
}
