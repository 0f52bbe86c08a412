/*
 * One log entry with an id and a display name, this organization's own content, the content of
 * other organizations, a history id and a show flag. content and othersContent are separate
 * fields, so writing one never changes the other.
 */
package com.vellefen.jianxunapp.module.project.bean.vision;

/**
 * 监理日志记事项，othersContent为其他组织填写的内容
 */
public class VisionAtrrBean {

    private String attrId;
    private String attrName;
    private String content;
    /**
     * A String id, null until set.
     */
    private String historyId;
    private String othersContent;
    /**
     * False by default; it changes only through setShow.
     */
    private boolean show;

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

    public String getOthersContent() {
        return othersContent;
    }

    public void setOthersContent(String othersContent) {
        this.othersContent = othersContent;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
