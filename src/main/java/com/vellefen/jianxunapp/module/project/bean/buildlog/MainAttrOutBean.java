/*
 * Pairs a logId with a list of MainBuildAttrBean entries. Both are stored and returned as given,
 * so the list is shared with whoever set it and is null until set.
 */
package com.vellefen.jianxunapp.module.project.bean.buildlog;

import java.util.List;

public class MainAttrOutBean {
    private String logId;
    private List<MainBuildAttrBean> buildAttrList;

    public List<MainBuildAttrBean> getBuildAttrList() {
        return buildAttrList;
    }

    public void setBuildAttrList(List<MainBuildAttrBean> buildAttrList) {
        this.buildAttrList = buildAttrList;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }
}
