/*
 * Carries a project's id, full and short names, per-day price and list of organizations in one
 * Serializable object.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目及其下的组织：管理项目、我管理的组织、项目下的组织列表返回的条目
 */
public class ProjectOrganizeMainBean implements Serializable {

    private String projectId;
    private String proName;
    private String shortName;
    /**
     * 施工日志每天单价（元），服务器以字符串返回
     */
    private String pricePerDay;
    /**
     * Java serialization of an instance with a non-empty list also needs the list and each of its
     * elements to be Serializable.
     */
    private List<ProjectOrganizeBean> orgList;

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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * The price stays a string, so any arithmetic needs parsing first; for example, "2.5" must be
     * parsed before multiplying by 30 days to get 75.
     */
    public String getPricePerDay() {
        return pricePerDay;
    }

    public void setPricePerDay(String pricePerDay) {
        this.pricePerDay = pricePerDay;
    }

    public List<ProjectOrganizeBean> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<ProjectOrganizeBean> orgList) {
        this.orgList = orgList;
    }
}
