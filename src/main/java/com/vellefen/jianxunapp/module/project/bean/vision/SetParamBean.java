/*
 * Bundles the log settings read from data, namely the project name, build name and set time as
 * strings. It also holds the list of organizations that may be granted access, typed with
 * AuthorOrgBean from the scene package.
 */
package com.vellefen.jianxunapp.module.project.bean.vision;

import com.vellefen.jianxunapp.module.project.bean.scene.AuthorOrgBean;
import java.util.List;

/**
 * 监理日志参数及可授权组织
 */
public class SetParamBean {

    private String projectName;
    private String buildName;
    /**
     * Kept as the raw string; no date handling happens here.
     */
    private String setTime;
    /**
     * Null until set, so both a null list and an empty list are possible.
     */
    private List<AuthorOrgBean> beReferOrgs;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getSetTime() {
        return setTime;
    }

    public void setSetTime(String setTime) {
        this.setTime = setTime;
    }

    public List<AuthorOrgBean> getBeReferOrgs() {
        return beReferOrgs;
    }

    public void setBeReferOrgs(List<AuthorOrgBean> beReferOrgs) {
        this.beReferOrgs = beReferOrgs;
    }
}
