/*
 * A pair of strings with plain getters and setters. Both are null until set, and nothing here
 * checks or changes them.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

/**
 * 项目下的组织：项目组织id 和组织名称
 */
public class SceneOrgBean {

    private String projectOrgId;
    private String orgName;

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
}
