/*
 * Groups three int fields, a memberRole string and three lists of DepartmentBean: orgCreatorList,
 * orgLeaderedList and departmentList. Each list entry carries its own member list, so the bean
 * holds a tree of departments and OrganizeMemberBean members. It is Serializable, and both nested
 * types are as well. The accessors only store and return values.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.io.Serializable;
import java.util.List;

public class OrganizeDetilBean implements Serializable {
    /**
     * memberRole : 2,4
     * isChargeMan : 1
     * orgCreatorList : [{"departmentId":"","memberList":[{"isJoin":2,"memberName":null,"remark":"","isDeleted":"0","creator":"","createTime":"2018-08-13 16:03:46","memberUid":"","updateTime":"2018-08-13 16:03:46"}],"orgId":"6a7281a398db4d2fb0b1e47a03495bc6"}]
     * orgLeaderedList : [{"departmentId":"","memberList":[{"isJoin":2,"memberName":null,"remark":"","isDeleted":"0","creator":"","createTime":"2018-08-13 16:03:46","memberUid":"","updateTime":"2018-08-13 16:03:46"}],"orgId":"6a7281a398db4d2fb0b1e47a03495bc6"}]
     * departmentList : [{"departmentId":"1bb41b7af562474788215b73a5740b5d","memberList":[{"isJoin":2,"memberName":null,"remark":"","isDeleted":"0","creator":"","createTime":"2018-08-13 16:03:46","memberUid":"","updateTime":"2018-08-13 16:03:46"},{"orgMemberId":"","memberUid":"","memberName":"新增员工","isDeleted":"0","creator":"","createTime":"2018-08-13 16:40:22","remark":"","projectOrgId":"1bb41b7af562474788215b73a5740b5d","updateTime":"2018-08-13 16:40:23"}],"departmentName":"新增调试部门","orgId":"6a7281a398db4d2fb0b1e47a03495bc6"},{"departmentId":"5bca7b87e33042579e9a881a75c0b76b","memberList":[{"isJoin":2,"memberName":null,"remark":"","isDeleted":"0","creator":"","createTime":"2018-08-13 16:03:46","memberUid":"","updateTime":"2018-08-13 16:03:46"},{"orgMemberId":"","memberUid":"","memberName":"测试内容员工","isDeleted":"0","creator":"","createTime":"2018-08-13 16:40:22","remark":"","projectOrgId":"5bca7b87e33042579e9a881a75c0b76b","updateTime":"2018-08-13 16:40:23"}],"departmentName":"测试编辑部门","orgId":"6a7281a398db4d2fb0b1e47a03495bc6"}]
     */

    private int isOrgMember;
    /**
     * One string that may hold several values, as the sample 2,4 shows; nothing here splits it, so
     * callers must separate the commas themselves.
     */
    private String memberRole;
    /**
     * The int fields read 0 when the source leaves them out, the same as an explicit 0.
     */
    private int isChargeMan;
    private int userOrgRole;
    /**
     * In the sample, entries of this list and of orgCreatorList have an empty departmentId, so
     * code reading ids from them cannot count on a value.
     */
    private List<DepartmentBean> orgLeaderedList;
    private List<DepartmentBean> departmentList;
    private List<DepartmentBean> orgCreatorList;

    public int getIsOrgMember() {
        return isOrgMember;
    }

    public void setIsOrgMember(int isOrgMember) {
        this.isOrgMember = isOrgMember;
    }

    public String getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(String memberRole) {
        this.memberRole = memberRole;
    }

    public int getIsChargeMan() {
        return isChargeMan;
    }

    public void setIsChargeMan(int isChargeMan) {
        this.isChargeMan = isChargeMan;
    }

    public int getUserOrgRole() {
        return userOrgRole;
    }

    public void setUserOrgRole(int userOrgRole) {
        this.userOrgRole = userOrgRole;
    }

    /**
     * The lists stay null until set, and the getters hand back the stored objects themselves.
     */
    public List<DepartmentBean> getOrgLeaderedList() {
        return orgLeaderedList;
    }

    public void setOrgLeaderedList(List<DepartmentBean> orgLeaderedList) {
        this.orgLeaderedList = orgLeaderedList;
    }

    public List<DepartmentBean> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(List<DepartmentBean> departmentList) {
        this.departmentList = departmentList;
    }

    public List<DepartmentBean> getOrgCreatorList() {
        return orgCreatorList;
    }

    public void setOrgCreatorList(List<DepartmentBean> orgCreatorList) {
        this.orgCreatorList = orgCreatorList;
    }
}
