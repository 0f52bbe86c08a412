/*
 * Represents one node of a plan tree. childList holds nodes of this same type, so nesting to any
 * depth works through recursion. planLevel is a stored int, not computed from where the node sits,
 * so it can differ from the real nesting if it is set inconsistently. selected is local state that
 * defaults to false.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

import java.util.List;

/**
 * 计划设置中的计划节点（childList 为下一级计划）
 */
public class OrgPlanListInfo {

    private String planId;
    private String planName;
    /**
     * Defaults to 0 when never set.
     */
    private int planLevel;
    private String planEndDate;
    private List<HolderListBean> holderList;
    /**
     * Each child is a full node with its own children, so walking the tree means recursing until
     * childList is null or empty.
     */
    private List<OrgPlanListInfo> childList;
    /**
     * Setting this on a parent does not touch its children, so a caller who wants selection to
     * cascade must walk childList itself.
     */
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

    public int getPlanLevel() {
        return planLevel;
    }

    public void setPlanLevel(int planLevel) {
        this.planLevel = planLevel;
    }

    public String getPlanEndDate() {
        return planEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        this.planEndDate = planEndDate;
    }

    public List<HolderListBean> getHolderList() {
        return holderList;
    }

    public void setHolderList(List<HolderListBean> holderList) {
        this.holderList = holderList;
    }

    public List<OrgPlanListInfo> getChildList() {
        return childList;
    }

    public void setChildList(List<OrgPlanListInfo> childList) {
        this.childList = childList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 计划主办人
     */
    public static class HolderListBean {

        /**
         * Only a name is kept for each holder, with no id, so a holder cannot be matched back to a
         * user from this type alone.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 下一级计划
     */
    public static class ChildListBean {

        /**
         * Keeps only the name, end date and holders of a node, with no id, level, children or
         * selection, so it cannot replace a full OrgPlanListInfo node.
         */
        private String planName;
        private String planEndDate;
        private List<HolderListBean> holderList;

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanEndDate() {
            return planEndDate;
        }

        public void setPlanEndDate(String planEndDate) {
            this.planEndDate = planEndDate;
        }

        public List<HolderListBean> getHolderList() {
            return holderList;
        }

        public void setHolderList(List<HolderListBean> holderList) {
            this.holderList = holderList;
        }
    }
}
