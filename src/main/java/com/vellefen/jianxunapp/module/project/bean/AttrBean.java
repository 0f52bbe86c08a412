/*
 * One submitted log item. AddVisionActivity.getContent copies attrId, content and historyId into
 * it from each VisionAtrrBean and turns the list into JSON with GsonUtils.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 主要记事提交项：属性id、填写内容和历史记录id
 */
public class AttrBean {

    private String attrId;
    private String content;
    private String historyId;

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }
}
