/*
 * Holds a user's role flags within one organisation, together with the organisation id and a
 * module code. It is Serializable so a whole instance can be written as one object. Each flag is a
 * String rather than an int or boolean.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

import java.io.Serializable;

/**
 * Description: 是否是机构管理员Info
 */

public class IsOrgAdminInfo implements Serializable {

    /**
     * orgId : 云平台测试学校 input
     * isChargeMan : 0 radio
     * isOrgAdmin : 1 radio
     * adminRole : 1 select
     * moduleCode : ZBGL_AREA select
     */

    private String orgId;
    /**
     * Compare this flag as text with equals, not ==, because it is a String; a null means it was
     * never set.
     */
    private String isChargeMan;
    private String isOrgAdmin;
    private String adminRole;
    /**
     * Stored as an opaque code string with no check against any known set of values.
     */
    private String moduleCode;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getIsChargeMan() {
        return isChargeMan;
    }

    public void setIsChargeMan(String isChargeMan) {
        this.isChargeMan = isChargeMan;
    }

    public String getIsOrgAdmin() {
        return isOrgAdmin;
    }

    public void setIsOrgAdmin(String isOrgAdmin) {
        this.isOrgAdmin = isOrgAdmin;
    }

    public String getAdminRole() {
        return adminRole;
    }

    public void setAdminRole(String adminRole) {
        this.adminRole = adminRole;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }
}
