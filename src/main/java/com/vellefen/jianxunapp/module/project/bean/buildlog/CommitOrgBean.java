/*
 * Wraps a list of OrgLogBean entries under the field name orgBindJson. The list is stored and
 * returned by reference and is null until set.
 */
package com.vellefen.jianxunapp.module.project.bean.buildlog;

import java.util.List;

public class CommitOrgBean {
    private List<OrgLogBean> orgBindJson;

    public List<OrgLogBean> getOrgBindJson() {
        return orgBindJson;
    }

    public void setOrgBindJson(List<OrgLogBean> orgBindJson) {
        this.orgBindJson = orgBindJson;
    }
}
