/*
 * Pairs an organization member id with a member name for one person who can be chosen as the
 * responsible person.
 */
package com.vellefen.jianxunapp.module.project.bean.buildlog;

/**
 * 可选的负责人
 */
public class PrincipalBean {

    private String orgMemberId;
    private String memberName;

    public String getOrgMemberId() {
        return orgMemberId;
    }

    public void setOrgMemberId(String orgMemberId) {
        this.orgMemberId = orgMemberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
