/*
 * Holds a boolean isOrgCk result alongside an optional nested InspectorBean carrying user id, org
 * id, name and org member id. The two parts are independent: setting one never touches the other.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

public class IsOrgCkBean {

    /**
     * Starts null and stays null until setInspector is called, so readers must check before
     * dereferencing.
     */
    private InspectorBean inspector;
    private boolean isOrgCk;

    /**
     * Because the field already begins with is, the boolean getter becomes isIsOrgCk.
     */
    public boolean isIsOrgCk() {
        return isOrgCk;
    }

    public void setIsOrgCk(boolean isOrgCk) {
        this.isOrgCk = isOrgCk;
    }

    public InspectorBean getInspector() {
        return inspector;
    }

    public void setInspector(InspectorBean inspector) {
        this.inspector = inspector;
    }

    /**
     * Static, so an InspectorBean can be created on its own through its implicit no-argument
     * constructor without an enclosing IsOrgCkBean.
     */
    public static class InspectorBean {

        private String userId;
        private String orgId;
        private String name;
        private String orgMemberId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgMemberId() {
            return orgMemberId;
        }

        public void setOrgMemberId(String orgMemberId) {
            this.orgMemberId = orgMemberId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
