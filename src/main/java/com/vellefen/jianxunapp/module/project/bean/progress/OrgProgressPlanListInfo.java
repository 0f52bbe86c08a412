/*
 * Describes one node of a progress plan tree and nests more nodes of the same type in childList,
 * so the tree is walked by recursion. Level and leaf count are ints that default to 0, while the
 * end date and completion rate stay strings. Holders are kept by name only, through its own
 * HolderListBean, which is a separate type from OrgPlanListInfo.HolderListBean.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

import java.util.List;

/**
 * 进度计划树的节点（finishedRate 如 "100%"，leafCount 为子项数）
 */
public class OrgProgressPlanListInfo {

    private String planId;
    private String planName;
    private int planLevel;
    /**
     * Stored, not counted from childList in this class, so it can differ from the size of
     * childList.
     */
    private int leafCount;
    private String planEndDate;
    /**
     * Carries a percent sign, so the sign must be removed before parsing as a number; for example
     * "75%" has to become 75.
     */
    private String finishedRate;
    private List<HolderListBean> holderList;
    private List<OrgProgressPlanListInfo> childList;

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

    public int getPlanLevel() {
        return planLevel;
    }

    public void setPlanLevel(int planLevel) {
        this.planLevel = planLevel;
    }

    public int getLeafCount() {
        return leafCount;
    }

    public void setLeafCount(int leafCount) {
        this.leafCount = leafCount;
    }

    public String getPlanEndDate() {
        return planEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        this.planEndDate = planEndDate;
    }

    public String getFinishedRate() {
        return finishedRate;
    }

    public void setFinishedRate(String finishedRate) {
        this.finishedRate = finishedRate;
    }

    public List<HolderListBean> getHolderList() {
        return holderList;
    }

    public void setHolderList(List<HolderListBean> holderList) {
        this.holderList = holderList;
    }

    public List<OrgProgressPlanListInfo> getChildList() {
        return childList;
    }

    public void setChildList(List<OrgProgressPlanListInfo> childList) {
        this.childList = childList;
    }

    /**
     * 计划主办人
     */
    public static class HolderListBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
