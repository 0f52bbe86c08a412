/*
 * Keeps one organisation's name, its projectOrgId key and a text grant flag. Because the flag is a
 * String, a fresh instance holds null, which matches neither documented flag.
 */
package com.vellefen.jianxunapp.module.project.bean.org;

/**
 * 被授权的组织：isGrant 为 "Y" 已授权，"N" 未授权
 */
public class OrgGrantBean {

    private String projectOrgId;
    private String orgName;
    private String isGrant;

    public String getProjectOrgId() {
        return projectOrgId;
    }

    public void setProjectOrgId(String projectOrgId) {
        this.projectOrgId = projectOrgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getIsGrant() {
        return isGrant;
    }

    public void setIsGrant(String isGrant) {
        this.isGrant = isGrant;
    }
}
