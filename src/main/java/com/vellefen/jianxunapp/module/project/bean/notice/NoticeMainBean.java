/*
 * Carries one page of results: three int counters that default to 0 until their setters run, and a
 * list of NoticeListBean entries that stays null until setMeetingList is called, so readers must
 * check the list for null before iterating.
 */
package com.vellefen.jianxunapp.module.project.bean.notice;

import java.util.List;

/**
 * 会议搜索结果：一页会议和总数
 */
public class NoticeMainBean {

    private int totalPage;
    private int totalCount;
    private int totalResult;
    /**
     * Stored and returned as the same reference, so changes made through the list from
     * getMeetingList show up here as well.
     */
    private List<NoticeListBean> meetingList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }

    public List<NoticeListBean> getMeetingList() {
        return meetingList;
    }

    public void setMeetingList(List<NoticeListBean> meetingList) {
        this.meetingList = meetingList;
    }
}
