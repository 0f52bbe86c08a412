/*
 * Plain holder for one join or leave request: the project, the requesting organisation and user,
 * the request status and a handled flag.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 操作记录：组织申请加入或退出项目的请求
 */
public class DopeBean {

    private String projectId;
    private String proName;
    private String projectOrgId;
    private String orgName;
    /**
     * 申请人（组织创建人）
     */
    private String userId;
    private String realName;
    /**
     * 0 申请加入，其他为申请退出
     */
    private String status;
    /**
     * 本地标记：是否已处理（同意或拒绝）
     */
    private boolean isDo;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDo() {
        return isDo;
    }

    public void setDo(boolean isDo) {
        this.isDo = isDo;
    }
}
