/*
 * Identifies one member by project id, organization id and organization member id, the three
 * strings submitted when setting a host.
 */
package com.vellefen.jianxunapp.module.project.bean.notice;

/**
 * 设置主持人时提交的成员
 */
public class HolderBean {

    private String projectId;
    private String orgId;
    /**
     * All three ids are plain strings, and the class does not check that they belong together.
     */
    private String orgMemberId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgMemberId() {
        return orgMemberId;
    }

    public void setOrgMemberId(String orgMemberId) {
        this.orgMemberId = orgMemberId;
    }
}
