/*
 * A pair of strings. ProLibFragment reads getProjectId from a list of these, skipping null ids, to
 * choose which project's library to load.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

/**
 * 我参与的项目：项目id 和项目名称
 */
public class SceneProBean {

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
