/*
 * Collects meeting filter values: member and host text, title and place, a time range, two lists
 * of type codes and the current-or-history switch. The class is Serializable, so the whole set can
 * be passed as one object.
 */
package com.vellefen.jianxunapp.module.project.bean.notice;

import java.io.Serializable;
import java.util.List;

/**
 * 会议筛选条件；operateType "0" 当前会议，"1" 历史会议
 */
public class MeetFilterBean implements Serializable {

    private String member;
    private String holder;
    private String meetingTitle;
    private String meetingPlace;
    /**
     * The time bounds are strings, and nothing here checks that beginTime comes before endTime.
     */
    private String beginTime;
    private String endTime;
    /**
     * Serializing the object also serializes these lists, so the List implementations given to the
     * setters must themselves be Serializable.
     */
    private List<String> createType;
    private List<String> attendType;
    /**
     * The operate type is a string, so it must be compared with "0" or "1", not with the ints 0 or
     * 1.
     */
    private String operateType;

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getMeetingTitle() {
        return meetingTitle;
    }

    public void setMeetingTitle(String meetingTitle) {
        this.meetingTitle = meetingTitle;
    }

    public String getMeetingPlace() {
        return meetingPlace;
    }

    public void setMeetingPlace(String meetingPlace) {
        this.meetingPlace = meetingPlace;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getCreateType() {
        return createType;
    }

    public void setCreateType(List<String> createType) {
        this.createType = createType;
    }

    public List<String> getAttendType() {
        return attendType;
    }

    public void setAttendType(List<String> attendType) {
        this.attendType = attendType;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
