/*
 * Holds a project's id and name as two strings and implements Serializable, so instances can
 * travel in serialized form.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.io.Serializable;

/**
 * 项目：我的项目列表、按名称查询项目返回的条目
 */
public class ProjectBean implements Serializable {

    private String projectId;
    private String proName;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }
}
