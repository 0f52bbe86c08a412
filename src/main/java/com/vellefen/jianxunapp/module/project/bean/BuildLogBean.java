/*
 * Holds two lists, itemJson of CreateItemBean and groupJson of CreateGroupBean, with plain getters
 * and setters; either list is null until it is set.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.util.List;

/**
 * 施工日志已配置的分项工程和班组
 */
public class BuildLogBean {

    private List<CreateItemBean> itemJson;
    private List<CreateGroupBean> groupJson;

    public List<CreateItemBean> getItemJson() {
        return itemJson;
    }

    public void setItemJson(List<CreateItemBean> itemJson) {
        this.itemJson = itemJson;
    }

    public List<CreateGroupBean> getGroupJson() {
        return groupJson;
    }

    public void setGroupJson(List<CreateGroupBean> groupJson) {
        this.groupJson = groupJson;
    }
}
