/*
 * Holds the result of a successful create: the project's id and name, the creator's name, a share
 * string and the organisations created with it. It implements Serializable so that the whole
 * object, with its list, can be put into an Intent or Bundle.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一键创建成功：新项目、创建人、创建的组织和分享参数
 */
public class CreateSuccessDatas implements Serializable {

    private String projectId;
    private String proName;
    private String creatorName;
    /**
     * 分享链接参数
     */
    private String share;
    /**
     * Serializing this object also serializes each list element, so OrganizeInfo must stay
     * Serializable. A null list is written as null.
     */
    private List<OrganizeInfo> projectOrgList;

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

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public List<OrganizeInfo> getProjectOrgList() {
        return projectOrgList;
    }

    public void setProjectOrgList(List<OrganizeInfo> projectOrgList) {
        this.projectOrgList = projectOrgList;
    }

    /**
     * 创建的组织：名称和组织创建人
     */
    public static class OrganizeInfo implements Serializable {
        private String orgName;
        private String creatorName;

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }
    }
}
