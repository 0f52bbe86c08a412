/*
 * Describes one submitted completion record: a commitId, a logo URL and name, the quantity entered
 * for that record, its creation time and an edit flag. thisFinishedQuantity is kept as text, so
 * adding records together means parsing each one and coping with null.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

/**
 * 计划完成情况的填报记录（isCanEdit 为 Y 时可修改）
 */
public class PlanFinishListInfo {

    private String commitId;
    private String logoUrl;
    private String name;
    private String thisFinishedQuantity;
    private String createTime;
    /**
     * A String flag, so a fresh instance holds null and matches neither state; treat any value
     * other than the editable flag as read-only.
     */
    private String isCanEdit;

    public String getCommitId() {
        return commitId;
    }

    public void setCommitId(String commitId) {
        this.commitId = commitId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThisFinishedQuantity() {
        return thisFinishedQuantity;
    }

    public void setThisFinishedQuantity(String thisFinishedQuantity) {
        this.thisFinishedQuantity = thisFinishedQuantity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsCanEdit() {
        return isCanEdit;
    }

    public void setIsCanEdit(String isCanEdit) {
        this.isCanEdit = isCanEdit;
    }
}
