/*
 * Carries one member's entry in a division-of-work listing: member id, image URL, name, job,
 * remark and a head-role flag. Every field is a plain get/set pair with no validation, so strings
 * stay null until set.
 */
package com.vellefen.jianxunapp.module.project.bean.org;

/**
 * 说明：分工
 */

public class DivisionBean {

    /**
     * This is the only identifying field; the rest are display values.
     */
    private String orgMemberId;
    private String logoUrl;
    private String memberName;
    private String memberJob;
    private String remark; //备注
    /**
     * Kept as a plain int with no range check, so any value a caller sets is stored unchanged.
     */
    private int  headRole;//负责人标识 0为普通人员 1为部门负责人
    public String getMemberJob() {
        return memberJob;
    }

    public void setMemberJob(String memberJob) {
        this.memberJob = memberJob;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrgMemberId() {
        return orgMemberId;
    }

    public void setOrgMemberId(String orgMemberId) {
        this.orgMemberId = orgMemberId;
    }

    public int getHeadRole() {
        return headRole;
    }

    public void setHeadRole(int headRole) {
        this.headRole = headRole;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
