/*
 * Describes one row of the meeting list: ids and text for display, host names, state codes, read
 * counts and three flags for what the current user may do or takes part in.
 */
package com.vellefen.jianxunapp.module.project.bean.notice;

import java.io.Serializable;
import java.util.List;

/**
 * 会议列表中的一条会议；meetingState 1 为已取消，readState "1" 为已读，标志位为 "Y"/"N"
 */
public class NoticeListBean implements Serializable {

    private String meetingId;
    private String meetingTitle;
    private String meetingPlace;
    private String meetingBeginTime;
    /**
     * Hosts here are plain name strings, unlike the member objects used for hosts in
     * AddNoticeBean's meeting details.
     */
    private List<String> holders;
    /**
     * The meeting state is an int that defaults to 0, so an unset instance reads as not cancelled.
     */
    private int meetingState;
    /**
     * readState here is the string "1", while MemberListBean uses the int 1, so read checks cannot
     * be shared between the two types.
     */
    private String readState;
    /**
     * readNum and totalNum give progress such as 3 read out of 10 members. Nothing keeps readNum
     * at or below totalNum, and integer division by a totalNum of 0 throws ArithmeticException.
     */
    private int readNum;
    private int totalNum;
    /**
     * The flags are strings compared against "Y" or "N", and null matches neither.
     */
    private String isEdit;
    private String isMyCreate;
    private String isMyAttend;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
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

    public String getMeetingBeginTime() {
        return meetingBeginTime;
    }

    public void setMeetingBeginTime(String meetingBeginTime) {
        this.meetingBeginTime = meetingBeginTime;
    }

    public List<String> getHolders() {
        return holders;
    }

    public void setHolders(List<String> holders) {
        this.holders = holders;
    }

    public int getMeetingState() {
        return meetingState;
    }

    public void setMeetingState(int meetingState) {
        this.meetingState = meetingState;
    }

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    public String getIsMyCreate() {
        return isMyCreate;
    }

    public void setIsMyCreate(String isMyCreate) {
        this.isMyCreate = isMyCreate;
    }

    public String getIsMyAttend() {
        return isMyAttend;
    }

    public void setIsMyAttend(String isMyAttend) {
        this.isMyAttend = isMyAttend;
    }
}
