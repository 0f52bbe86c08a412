/*
 * Id and name of one work item. CreateDiary2Adapter copies both onto a DiaryProgressBean when this
 * item is picked from the item list.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 施工日志分项工程
 */
public class CreateItemBean {

    private String itemId;
    private String itemName;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
