/*
 * Carries a departmentId, an orgLeaderedId and a list of MemBean entries, each holding a name, a
 * phone and an orgStorageId. The getters and setters only store and return values, with no checks,
 * and the field names match the keys in the sample shown above them.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.util.List;

public class AddMemberBean {

    /**
     * departmentId : 63346b67bb5343c4a8cb8175d49ee815
     * orgLeaderedId : 63346b67bb5343c4a8cb8175d49ee815
     * memberList : [{"memberName":"1","memberPhone":"1"},{"memberName":"2","memberPhone":"2"},{"memberName":"3","memberPhone":"3"},{"memberName":"5","memberPhone":"5"},{"memberName":"6","memberPhone":"6"},{"memberName":"7","memberPhone":"7"},{"memberName":"8","memberPhone":"8"},{"memberName":"9","memberPhone":"9"},{"memberName":"10","memberPhone":"10"}]
     */
    private String departmentId;
    private String orgLeaderedId;
    /**
     * Null until set; the getter returns this same list object, so changes a caller makes to it
     * show up in the bean.
     */
    private List<MemBean> memberList;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getOrgLeaderedId() {
        return orgLeaderedId;
    }

    public void setOrgLeaderedId(String orgLeaderedId) {
        this.orgLeaderedId = orgLeaderedId;
    }

    public List<MemBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemBean> memberList) {
        this.memberList = memberList;
    }

    /**
     * Static, so entries can be built without an outer AddMemberBean; it has an orgStorageId field
     * even though the sample lists only name and phone.
     */
    public static class MemBean {
        /**
         * memberName : 1
         * memberPhone : 1
         */
        private String orgStorageId;
        private String memberName;
        private String memberPhone;

        public String getOrgStorageId() {
            return orgStorageId;
        }

        public void setOrgStorageId(String orgStorageId) {
            this.orgStorageId = orgStorageId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }
    }
}
