/*
 * Represents a tree node holding typed content, a child list and an expanded flag. addChild links
 * parent and child both ways, so a node's depth is found by walking parent links up to the root.
 */
package com.vellefen.jianxunapp.common.widget.trees;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点：内容、子节点和展开状态。
 */
public class TreeNode<T> {

    private T content;
    private TreeNode parent;
    private List<TreeNode> childList;
    private boolean isExpand;

    public TreeNode(T content) {
        this.content = content;
        this.childList = new ArrayList<>();
    }

    public T getContent() {
        return content;
    }

    public TreeNode getParent() {
        return parent;
    }

    public List<TreeNode> getChildList() {
        return childList;
    }

    public TreeNode addChild(TreeNode node) {
        childList.add(node);
        node.parent = this;
        // Returns this node rather than the child, so calls can be chained to add siblings.
        return this;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 展开或收起，返回新的状态
     */
    public boolean toggle() {
        isExpand = !isExpand;
        return isExpand;
    }

    /**
     * 展开本节点和所有子孙节点
     */
    public void expandAll() {
        isExpand = true;
        for (TreeNode child : childList) {
            // The method is recursive, so a deep tree uses one stack frame per level.
            child.expandAll();
        }
    }

    /**
     * 所在层级，根节点为 0
     */
    public int getHeight() {
        return parent == null ? 0 : parent.getHeight() + 1;
    }
}
