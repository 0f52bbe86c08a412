/*
 * Describes one department with its ids, its name and a list of OrganizeMemberBean members. It
 * implements Serializable, and the member type does too, so a whole department can go through Java
 * serialization as long as the stored list is itself serializable. The accessors just store and
 * return values.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.io.Serializable;
import java.util.List;

public class DepartmentBean implements Serializable {

    /**
     * departmentId : 92ad85954e1f4aa882b1a1f57bf02942
     * departmentName : 铁路部
     * orgId : 1de96b3e483b4c23a08599f731ecefbe
     * orgLeadered : 18a8df6fa3e742b7a7c0fdb417f36779
     */

    private String departmentId;
    private String departmentName;
    private String orgId;
    /**
     * Kept as a plain String id, as in the sample above; nothing here checks it against orgId or
     * departmentId.
     */
    private String orgLeadered;
    /**
     * The getter returns this stored list itself, which stays null until set.
     */
    private List<OrganizeMemberBean> memberList;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgLeadered() {
        return orgLeadered;
    }

    public void setOrgLeadered(String orgLeadered) {
        this.orgLeadered = orgLeadered;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public List<OrganizeMemberBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<OrganizeMemberBean> memberList) {
        this.memberList = memberList;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }



    @Override
    public String toString() {
        // Prints departmentId and memberList before the other fields, an order that differs from
        // the declarations.
        return "DepartmentBean{" +
                "departmentId='" + departmentId + '\'' +
                ", memberList=" + memberList +
                ", departmentName='" + departmentName + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgLeadered='" + orgLeadered + '\'' +
                '}';
    }
}
