/*
 * Describes a link between a company and an organization: relation id, company id and name,
 * organization id, status, relation and expiry flags, a start and end date, and a list of admin
 * members. The flags and dates are all Strings, so their formats are set by whoever fills the
 * bean. Nothing here checks relateEndDate against relateStartDate or derives isExpired from them.
 * Both the outer class and its nested AdminListBean implement Serializable, so an instance with
 * admins can be serialized whole as long as the List holding them is serializable too.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.io.Serializable;
import java.util.List;

public class ReleaseOrganizeInfo implements Serializable {
    private String companyOrgRelId;
    private String companyId;
    private String companyName;
    private String orgId;
    private String status;
    /**
     * isRelated and isExpired are text flags, unlike the boolean flag in ProjectOrganizeBean, so a
     * null value stays distinct from any value that was set.
     */
    private String isRelated;
    private String isExpired;
    private String relateStartDate;
    private String relateEndDate;
    /**
     * Nothing here initializes this list, so it is null until setAdminList is called and callers
     * must check before iterating. It is stored and returned by reference.
     */
    private List<AdminListBean> adminList;

    public String getCompanyOrgRelId() {
        return companyOrgRelId;
    }

    public void setCompanyOrgRelId(String companyOrgRelId) {
        this.companyOrgRelId = companyOrgRelId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsRelated() {
        return isRelated;
    }

    public void setIsRelated(String isRelated) {
        this.isRelated = isRelated;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public String getRelateStartDate() {
        return relateStartDate;
    }

    public void setRelateStartDate(String relateStartDate) {
        this.relateStartDate = relateStartDate;
    }

    public String getRelateEndDate() {
        return relateEndDate;
    }

    public void setRelateEndDate(String relateEndDate) {
        this.relateEndDate = relateEndDate;
    }

    public List<AdminListBean> getAdminList() {
        return adminList;
    }

    public void setAdminList(List<AdminListBean> adminList) {
        this.adminList = adminList;
    }

    /**
     * Static nested class, so it can be created without an outer instance. It implements
     * Serializable, so a ReleaseOrganizeInfo with a non-empty adminList can be serialized.
     */
    public static class AdminListBean implements Serializable {
        private String memberName;
        /**
         * An int rather than a boolean, defaulting to 0 when never set; the values it may take are
         * decided outside this class.
         */
        private int isAdmin;
        private String memberRole;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
        }

        public String getMemberRole() {
            return memberRole;
        }

        public void setMemberRole(String memberRole) {
            this.memberRole = memberRole;
        }
    }
}
