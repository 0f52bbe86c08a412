/*
 * Groups the grant state of several organisations under one project's id and name. Each
 * OrgGrantBean in grantOrgList holds the flag for one organisation, so the full picture comes from
 * iterating that list, which is null until set.
 */
package com.vellefen.jianxunapp.module.project.bean.org;

import java.util.List;

/**
 * 组织授权：组织所在的项目和项目下其他组织的授权情况
 */
public class GrantBean {

    private String projectId;
    private String projectName;
    private List<OrgGrantBean> grantOrgList;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<OrgGrantBean> getGrantOrgList() {
        return grantOrgList;
    }

    public void setGrantOrgList(List<OrgGrantBean> grantOrgList) {
        this.grantOrgList = grantOrgList;
    }
}
