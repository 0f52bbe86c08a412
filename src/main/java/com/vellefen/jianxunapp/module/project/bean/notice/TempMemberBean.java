/*
 * Holds three member lists built from AddNoticeBean's nested member types. Two of them are flat
 * lists of single member entries, and one is a list of organisation groups. Each setter keeps the
 * list reference it is given, without copying or null checks, so the caller and this holder share
 * the same list object.
 */
package com.vellefen.jianxunapp.module.project.bean.notice;

import java.util.List;

public class TempMemberBean {

    private List<AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean> holders;
    /**
     * This is the group-level list: each element is an OrgMembersBean, not a single member like
     * the elements of the other two fields.
     */
    private List<AddNoticeBean.MemberInfoBean.OrgMembersBean> orgMembers;
    private List<AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean> otherMembers;

    public List<AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean> getHolders() {
        return holders;
    }

    public void setHolders(List<AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean> holders) {
        this.holders = holders;
    }

    public List<AddNoticeBean.MemberInfoBean.OrgMembersBean> getOrgMembers() {
        return orgMembers;
    }

    public void setOrgMembers(List<AddNoticeBean.MemberInfoBean.OrgMembersBean> orgMembers) {
        this.orgMembers = orgMembers;
    }

    public List<AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean> getOtherMembers() {
        return otherMembers;
    }

    public void setOtherMembers(List<AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean> otherMembers) {
        this.otherMembers = otherMembers;
    }
}
