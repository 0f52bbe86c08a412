/*
 * Carries one organization record tied to a project: identifiers, names, creator and creation
 * time, status and deletion flags, and several expiry-related values. It holds no logic. Every
 * getter returns its field unchanged and every setter overwrites it with no checks, so nulls pass
 * straight through. All fields are String, long or boolean, so Java serialization of an instance
 * needs no further types. Only leftDay is numeric among the time values; expireTime,
 * templateExpireTime, overTime and createTime stay as text and are never parsed here.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.io.Serializable;

public class ProjectOrganizeBean implements Serializable {
    private String expireTime;
    /**
     * Primitive boolean, so it reads false until setExpire is called and cannot hold an unknown
     * state the way the String flags below can.
     */
    private boolean isExpire;
    private String creator;
    private String templateExpireTime;
    /**
     * Held as a long that defaults to 0. Nothing here computes it from expireTime or keeps the two
     * consistent, so whoever fills the bean must set both.
     */
    private long leftDay;
    private String overTime;
    private String projectOrgId;
    private String orgName;
    private String orgShort;
    private String orgCode;
    private String createTime;
    private String isDeleted;
    private String status;
    private String projectId;

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Under JavaBeans naming this boolean getter and setExpire expose a property called expire,
     * not isExpire, so code that maps by accessor and code that maps by field see different names.
     */
    public boolean isExpire() {
        return isExpire;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getTemplateExpireTime() {
        return templateExpireTime;
    }

    public void setTemplateExpireTime(String templateExpireTime) {
        this.templateExpireTime = templateExpireTime;
    }

    public long getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(long leftDay) {
        this.leftDay = leftDay;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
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

    public String getOrgShort() {
        return orgShort;
    }

    public void setOrgShort(String orgShort) {
        this.orgShort = orgShort;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public String toString() {
        // Fields appear in a different order from their declarations, with expireTime and isExpire
        // last. leftDay is shown in quotes like the String fields while isExpire is not, and null
        // String fields print as null.
        return "ProjectOrganizeBean{" +
                "creator='" + creator + '\'' +
                ", templateExpireTime='" + templateExpireTime + '\'' +
                ", leftDay='" + leftDay + '\'' +
                ", overTime='" + overTime + '\'' +
                ", projectOrgId='" + projectOrgId + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgShort='" + orgShort + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", createTime='" + createTime + '\'' +
                ", isDeleted='" + isDeleted + '\'' +
                ", status='" + status + '\'' +
                ", projectId='" + projectId + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", isExpire=" + isExpire +
                '}';
    }
}
