/*
 * Groups what a one-step creation submits: the project name, its creator, and the organizations
 * created along with it, each given by its name and its creator's name and phone.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.util.List;

/**
 * 一键创建：项目名称、创建人和要一起创建的组织
 */
public class OneKeyCreateDatas {

    private String proName;
    private String proCreator;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through the getter.
     */
    private List<OrganizeInfo> projectOrgJson;

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProCreator() {
        return proCreator;
    }

    public void setProCreator(String proCreator) {
        this.proCreator = proCreator;
    }

    public List<OrganizeInfo> getProjectOrgJson() {
        return projectOrgJson;
    }

    public void setProjectOrgJson(List<OrganizeInfo> projectOrgJson) {
        this.projectOrgJson = projectOrgJson;
    }

    /**
     * 一个组织：名称和组织创建人（姓名、手机号），以JSON数组提交（projectOrgJson）
     */
    public static class OrganizeInfo {
        /**
         * Each organization's three fields are independent strings, and the phone number is not
         * validated.
         */
        private String orgName;
        private String creatorName;
        private String creatorPhone;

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

        public String getCreatorPhone() {
            return creatorPhone;
        }

        public void setCreatorPhone(String creatorPhone) {
            this.creatorPhone = creatorPhone;
        }
    }
}
