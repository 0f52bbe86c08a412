/*
 * Holds one organization entry with a grant id, an organization id and name, and a selected
 * marker. It is the element type of both CommitOrgBean's orgBindJson list and SetBuildBean's
 * orgGrantJson list.
 */
package com.vellefen.jianxunapp.module.project.bean.buildlog;

public class OrgLogBean {
    private String grantId;
    private String orgId;
    private String orgName;
    /**
     * Kept as a String rather than a boolean, so its accepted values are defined by whoever sets
     * it, and null stays distinct from any value that was set.
     */
    private String selected;

    public String getGrantId() {
        return grantId;
    }

    public void setGrantId(String grantId) {
        this.grantId = grantId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
