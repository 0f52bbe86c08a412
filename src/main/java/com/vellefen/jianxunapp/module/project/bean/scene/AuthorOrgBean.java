/*
 * Plain data holder for an organization entry: a project-scoped org id, its name and an isAuthor
 * value, all Strings that start null.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

public class AuthorOrgBean {

    private String projectOrgId;
    private String orgName;
    /**
     * isAuthor is text rather than a boolean, so callers compare its string value; nothing here
     * parses it.
     */
    private String isAuthor;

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

    public String getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(String isAuthor) {
        this.isAuthor = isAuthor;
    }
}
