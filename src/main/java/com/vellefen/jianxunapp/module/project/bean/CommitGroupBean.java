/*
 * Wraps a list of CreateGroupBean under the single field groupJson, with plain accessors and
 * nothing else.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.util.List;

public class CommitGroupBean {

    private List<CreateGroupBean> groupJson;

    public List<CreateGroupBean> getGroupJson() {
        return groupJson;
    }

    public void setGroupJson(List<CreateGroupBean> groupJson) {
        this.groupJson = groupJson;
    }
}
