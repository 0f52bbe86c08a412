package com.vellefen.jianxunapp.common.widget.trees;

/**
 * 树节点内容用哪个布局显示：TreeViewAdapter 用它找 getLayoutId 相同的 TreeViewBinder。
 */
public interface LayoutItemType {

    /**
     * Returns the layout resource id; a node and a binder match when both return the same id.
     */
    int getLayoutId();
}
