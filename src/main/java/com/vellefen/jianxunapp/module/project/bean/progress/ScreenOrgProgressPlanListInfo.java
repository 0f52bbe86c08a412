/*
 * Holds a plan tree node used for picking plans: childList nests nodes of the same type, leafCount
 * is a stored int, and selected is a boolean that defaults to false. Selecting a node changes only
 * that node, so passing a choice on to children or parents means walking childList explicitly.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

import java.util.List;

/**
 * 筛选、选择计划时的计划节点（selected 为本地选择状态）
 */
public class ScreenOrgProgressPlanListInfo {

    private String planId;
    private String planName;
    /**
     * Defaults to 0 and is not derived from childList here.
     */
    private int leafCount;
    private List<ScreenOrgProgressPlanListInfo> childList;
    private boolean selected;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getLeafCount() {
        return leafCount;
    }

    public void setLeafCount(int leafCount) {
        this.leafCount = leafCount;
    }

    public List<ScreenOrgProgressPlanListInfo> getChildList() {
        return childList;
    }

    public void setChildList(List<ScreenOrgProgressPlanListInfo> childList) {
        this.childList = childList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
