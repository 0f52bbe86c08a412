/*
 * Holds an organisation's id and name with a text selection flag. Because the flag is a String, a
 * new instance holds null, and the flag must be compared as text rather than tested as a boolean.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

/**
 * 可查看本组织计划的授权组织列表项（isSelected 为 Y/N）
 */
public class OrgGrantListInfo {

    private String orgId;
    private String orgName;
    private String isSelected;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
