/*
 * One page of system notices plus the total page count, so a caller can tell whether another page
 * remains after the current one.
 */
package com.vellefen.jianxunapp.module.main.bean;

import java.util.List;

/**
 * 系统消息分页列表
 */
public class SysMainBean {

    private List<SysListBean> noticeList;
    private int totalPage;

    public List<SysListBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<SysListBean> noticeList) {
        this.noticeList = noticeList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
