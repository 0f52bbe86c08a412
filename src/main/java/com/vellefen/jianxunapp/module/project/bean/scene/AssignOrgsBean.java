/*
 * Pairs an organisation's id with its display name as plain strings; both stay null until their
 * setters are called.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

/**
 * 可指派的组织：组织id 和组织名称
 */
public class AssignOrgsBean {

    private String orgId;
    private String orgName;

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
}
