/*
 * Keeps one shared instance that holds the project list, the selected project, its organization
 * ID, an access token and admin info, so that screens can exchange them through getInstance. The
 * state lives in plain fields with getters and setters. The ID and name getters read from the
 * selected project, so setCurrentProject must run first.
 */
package com.vellefen.jianxunapp.module.main;

import com.vellefen.jianxunapp.module.project.bean.ProjectBean;
import com.vellefen.jianxunapp.module.project.bean.progress.IsOrgAdminInfo;

import java.util.ArrayList;
import java.util.List;

public class ProjectHelper {
    /**
     * Declared volatile so that a thread calling getInstance without the lock sees a fully built
     * instance.
     */
    private static volatile ProjectHelper instance;
    /**
     * 项目集合
     */
    private List<ProjectBean> projectList = new ArrayList<>();
    /**
     * 当前项目
     */
    private ProjectBean currentProject;
    /**
     * 当前项目ID
     */
    private String currentProjectId;
    /**
     * 当前项目名称
     */
    private String currentProjectName;
    /**
     * 当前项目组织ID
     */
    private String currentProjectOrgId;
    /**
     * 令牌
     */
    private String accessToken;

    /**
     * 项目管理员信息
     */
    private IsOrgAdminInfo orgAdminInfo;

    private ProjectHelper() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static ProjectHelper getInstance() {
        if (instance == null) {
            synchronized (ProjectHelper.class) {
                if (instance == null) {
                    instance = new ProjectHelper();
                }
            }
        }
        return instance;
    }

    public List<ProjectBean> getProjectList() {
        return projectList;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here.
     */
    public void setProjectList(List<ProjectBean> projectBeanList) {
        projectList = projectBeanList;
    }

    public ProjectBean getCurrentProject() {
        return currentProject;
    }

    public void setCurrentProject(ProjectBean projectBean) {
        currentProject = projectBean;
    }

    /**
     * Requires a non-null current project; the value comes from the ProjectBean and not from a
     * stored ID field.
     */
    public String getCurrentProjectId() {
        return currentProject.getProjectId();
    }


    public String getCurrentProjectName() {
        return currentProject.getProName();
    }


    /**
     * Unlike the ID and name, this value is stored on its own and is not taken from
     * currentProject.
     */
    public String getCurrentProjectOrgId() {
        return currentProjectOrgId;
    }

    public void setCurrentProjectOrgId(String projectOrgId) {
        currentProjectOrgId = projectOrgId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public IsOrgAdminInfo getOrgAdminInfo() {
        return orgAdminInfo;
    }

    public void setOrgAdminInfo(IsOrgAdminInfo isOrgAdminInfo) {
        orgAdminInfo = isOrgAdminInfo;
    }
}
