/*
 * Carries one inspection question as received. It has text fields for the ids, title, description,
 * deadline, attribute, check type and status, plus names and the creation time. Reply pictures
 * reuse the picture type nested in ReformBean, so each picture is just a path string. The same
 * class also serves as the footer row of a question list, so code that renders a mixed list tells
 * the two kinds apart through isFoot.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

import java.util.List;

/**
 * 检查问题：status 为 "0" 未整改，"1" 已整改待复查，"2" 已复查；
 * foot 为 true 的一项是列表末尾显示总条数 total 的脚注
 */
public class QuestionBean {

    private String id;
    private String projectId;
    private String orgId;
    private String title;
    private String queDesc;
    /**
     * The deadline is kept as the raw string; no date parsing happens here.
     */
    private String requireTime;
    private String questionAttr;
    private String checkType;
    /**
     * This is a String, so comparisons must use the string codes with equals, not numbers.
     */
    private String status;
    /**
     * Numeric, unlike status; its values are not interpreted in this class.
     */
    private int isRead;
    private String userName;
    private String handlerName;
    private String createTime;
    /**
     * Null until something sets it, so callers that iterate it should guard against null.
     */
    private List<ReformBean.picBean> replyPictures;
    /**
     * False by default, so only items explicitly marked become footers.
     */
    private boolean foot;
    /**
     * Defaults to 0 until set.
     */
    private int total;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQueDesc() {
        return queDesc;
    }

    public void setQueDesc(String queDesc) {
        this.queDesc = queDesc;
    }

    public String getRequireTime() {
        return requireTime;
    }

    public void setRequireTime(String requireTime) {
        this.requireTime = requireTime;
    }

    public String getQuestionAttr() {
        return questionAttr;
    }

    public void setQuestionAttr(String questionAttr) {
        this.questionAttr = questionAttr;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<ReformBean.picBean> getReplyPictures() {
        return replyPictures;
    }

    public void setReplyPictures(List<ReformBean.picBean> replyPictures) {
        this.replyPictures = replyPictures;
    }

    public boolean isFoot() {
        return foot;
    }

    public void setFoot(boolean foot) {
        this.foot = foot;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
