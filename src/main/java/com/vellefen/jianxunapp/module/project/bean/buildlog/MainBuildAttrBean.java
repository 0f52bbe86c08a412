/*
 * Holds one main-entry item of a log: the attribute id and name, its content text, and the ids of
 * the history record and the log it belongs to.
 */
package com.vellefen.jianxunapp.module.project.bean.buildlog;

/**
 * 日志主要记事项
 */
public class MainBuildAttrBean {

    private String attrId;
    private String attrName;
    /**
     * The content is free text, and no length or emptiness check is made here.
     */
    private String content;
    private String historyId;
    private String logId;

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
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

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }
}
