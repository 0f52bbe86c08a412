/*
 * Mutable, serializable set of question filter criteria: a title, single-string criteria, a start
 * and end time, a picture criterion, a member name, parallel lists of selected values, and an
 * isFilter flag. No member derives one field from another, so the String criteria and their
 * matching List fields stay consistent only if whoever fills the bean sets both. Implementing
 * Serializable lets the whole criteria set be written and restored as one object.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure; adding,
 * removing or retyping a field changes it, and copies serialized before the change will fail to
 * deserialize.
 */
public class FilterBean implements Serializable {
    private String questionTitle;
    // 提出角色
    private String memberType;
    // 问题标签
    private String questionAttrs;
    // 检查类型
    private String checkupTypes;
    // 整改状态
    private String status;
    /**
     * startTime and endTime are plain text; nothing here parses them or checks that start comes
     * before end.
     */
    private String startTime;
    private String endTime;
    private String havePicture;
    private String memberName;
    /**
     * A primitive boolean, so it reads false until setFilter is called, unlike the other fields,
     * which start null.
     */
    private boolean isFilter;

    /**
     * Each list starts null and its getter returns the stored reference, so a caller that adds to
     * the returned list changes this bean. For serialization to succeed, the list object itself
     * must be serializable, as ArrayList is, or writing the bean throws NotSerializableException.
     */
    private List<String> checkupTypeList;
    private List<String> questionAttrList;
    private List<String> statusList;
    private List<String> memberTypeList;
    private List<String> picList;

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<String> getMemberTypeList() {
        return memberTypeList;
    }

    public void setMemberTypeList(List<String> memberTypeList) {
        this.memberTypeList = memberTypeList;
    }

    public List<String> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
    }

    public List<String> getCheckupTypeList() {
        return checkupTypeList;
    }

    public void setCheckupTypeList(List<String> checkupTypeList) {
        this.checkupTypeList = checkupTypeList;
    }

    public List<String> getQuestionAttrList() {
        return questionAttrList;
    }

    public void setQuestionAttrList(List<String> questionAttrList) {
        this.questionAttrList = questionAttrList;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public boolean isFilter() {
        return isFilter;
    }

    /**
     * The parameter is named filter, so it does not shadow the isFilter field and no this
     * qualifier is needed.
     */
    public void setFilter(boolean filter) {
        isFilter = filter;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getQuestionAttrs() {
        return questionAttrs;
    }

    public void setQuestionAttrs(String questionAttrs) {
        this.questionAttrs = questionAttrs;
    }

    public String getCheckupTypes() {
        return checkupTypes;
    }

    public void setCheckupTypes(String checkupTypes) {
        this.checkupTypes = checkupTypes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHavePicture() {
        return havePicture;
    }

    public void setHavePicture(String havePicture) {
        this.havePicture = havePicture;
    }
}
