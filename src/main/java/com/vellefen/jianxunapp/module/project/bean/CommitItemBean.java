/*
 * Wraps a list of CreateItemBean under the single field itemJson, with plain accessors only.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.util.List;

public class CommitItemBean {

    private List<CreateItemBean> itemJson;

    public List<CreateItemBean> getItemJson() {
        return itemJson;
    }

    public void setItemJson(List<CreateItemBean> itemJson) {
        this.itemJson = itemJson;
    }
}
