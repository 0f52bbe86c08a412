/*
 * One system notice from the server. It holds the business record it concerns, the target id, the
 * text and time to show, and its read and handling state. The class has plain accessors only, and
 * nothing here checks the codes given in its comment.
 */
package com.vellefen.jianxunapp.module.main.bean;

/**
 * 系统消息列表中的一条消息；businessType：1会议 2项目 3组织 4检查 5施工日志 6监理日志 7个人，
 * status为"0"或"3"时是待处理的申请，readState为1时已读
 */
public class SysListBean {

    private String id;
    private String businessId;
    private int businessType;
    private String targetId;
    private String content;
    private String noticeTime;
    private int readState;
    /**
     * Kept as a String, so a check for pending requests must compare the text values "0" and "3",
     * not numbers.
     */
    private String status;
    /**
     * The getter is isDo() and the setter is setDo(boolean), so JavaBeans introspection sees a
     * boolean property named do.
     */
    private boolean isDo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDo() {
        return isDo;
    }

    public void setDo(boolean isDo) {
        this.isDo = isDo;
    }
}
