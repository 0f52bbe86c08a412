/*
 * Holds one member record: ids, name, two phone fields, job, remark, creation and update stamps,
 * and several flags. The flags status, headRole, isChargeMan, isOrgCreator and isJoin are ints,
 * while isDeleted is a String, so checks on it compare text such as "0". Every value is stored and
 * returned as given, and toString prints all 21 fields. It is Serializable, which lets
 * DepartmentBean and OrganizeDetilBean serialize their member lists.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.io.Serializable;

public class OrganizeMemberBean implements Serializable {


    /**
     * status : 0
     * headRole : 0
     * isChargeMan : 2
     * orgMemberId :
     * memberUid :
     * memberJob :
     * isJoin : 1
     * memberName : test
     * isDeleted : 0
     * creator :
     * createTime : 2018-07-23 15:53:12
     * remark :
     * projectId :
     * updateUser : 1b7469676f634b67834e6458b9cc5e8f
     * updateTime : 2018-07-23 15:53:12
     */
    private int status;
    /**
     * memberPhone and phone are separate fields; the class never copies one into the other, so a
     * reader must pick the one the source filled.
     */
    private String memberPhone;
    private String phone;
    private int headRole;
    private int isChargeMan;
    private int isOrgCreator;
    private String orgMemberId;
    private String memberUid;
    private String memberJob;
    /**
     * An int, so a missing value reads 0; the samples show 1 and 2, and nothing in this class
     * gives them a meaning.
     */
    private int isJoin;
    /**
     * May be null: the samples in OrganizeDetilBean carry memberName as null, and toString then
     * prints 'null' inside quotes.
     */
    private String memberName;
    /**
     * Text, not a number: a check must use equals("0"), since == on strings compares references.
     */
    private String isDeleted;
    private String creator;
    /**
     * Times stay as text in year-month-day hour:minute:second form in the samples; nothing here
     * parses or compares them.
     */
    private String createTime;
    private String remark;
    private String projectId;
    private String logoUrl;
    /**
     * In some sample entries this holds the departmentId of the department containing the member;
     * nothing here enforces that link.
     */
    private String projectOrgId;
    private String auditUid;
    private String updateUser;
    private String updateTime;

    public int getIsOrgCreator() {
        return isOrgCreator;
    }

    public void setIsOrgCreator(int isOrgCreator) {
        this.isOrgCreator = isOrgCreator;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public int getHeadRole() {
        return headRole;
    }

    public void setHeadRole(int headRole) {
        this.headRole = headRole;
    }

    public int getIsChargeMan() {
        return isChargeMan;
    }

    public void setIsChargeMan(int isChargeMan) {
        this.isChargeMan = isChargeMan;
    }

    public String getOrgMemberId() {
        return orgMemberId;
    }

    public void setOrgMemberId(String orgMemberId) {
        this.orgMemberId = orgMemberId;
    }

    public String getMemberUid() {
        return memberUid;
    }

    public void setMemberUid(String memberUid) {
        this.memberUid = memberUid;
    }

    public String getMemberJob() {
        return memberJob;
    }

    public void setMemberJob(String memberJob) {
        this.memberJob = memberJob;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getProjectOrgId() {
        return projectOrgId;
    }

    public void setProjectOrgId(String projectOrgId) {
        this.projectOrgId = projectOrgId;
    }

    public String getAuditUid() {
        return auditUid;
    }

    public void setAuditUid(String auditUid) {
        this.auditUid = auditUid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Quotes the String fields and prints the int fields bare, so an unset String shows as 'null'
     * and an unset int as 0.
     */
    @Override
    public String toString() {
        return "OrganizeMemberBean{" +
                "status=" + status +
                ", memberPhone='" + memberPhone + '\'' +
                ", phone='" + phone + '\'' +
                ", headRole=" + headRole +
                ", isChargeMan=" + isChargeMan +
                ", isOrgCreator=" + isOrgCreator +
                ", orgMemberId='" + orgMemberId + '\'' +
                ", memberUid='" + memberUid + '\'' +
                ", memberJob='" + memberJob + '\'' +
                ", isJoin=" + isJoin +
                ", memberName='" + memberName + '\'' +
                ", isDeleted='" + isDeleted + '\'' +
                ", creator='" + creator + '\'' +
                ", createTime='" + createTime + '\'' +
                ", remark='" + remark + '\'' +
                ", projectId='" + projectId + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", updateUser='" + updateUser + '\'' +
                ", projectOrgId='" + projectOrgId + '\'' +
                ", auditUid='" + auditUid + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
