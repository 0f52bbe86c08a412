/*
 * Callbacks for picking a new tab or tapping the current one again.
 */
package com.vellefen.jianxunapp.common.widget.tablayout;

/**
 * 标签选择回调：选中新标签调 onTabSelect，再点已选中的标签调 onTabReselect。
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
