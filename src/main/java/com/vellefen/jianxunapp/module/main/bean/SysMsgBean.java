/*
 * Holds one MEETINGBean per message category, each pairing an unread count with the latest notice.
 * The same nested type is used for all three categories, not only meetings.
 */
package com.vellefen.jianxunapp.module.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 各类系统消息的最新一条及未读数：MEETING会议，CHECKUP检查，SYSUSER个人
 */
public class SysMsgBean {

    private MEETINGBean MEETING;
    private MEETINGBean CHECKUP;
    private MEETINGBean SYSUSER;

    /**
     * Every accessor carries JSONField, so fastjson maps the JSON keys MEETING, CHECKUP and
     * SYSUSER by those exact names, whatever the upper-case getter names would otherwise become.
     */
    @JSONField(name = "MEETING")
    public MEETINGBean getMEETING() {
        return MEETING;
    }

    @JSONField(name = "MEETING")
    public void setMEETING(MEETINGBean MEETING) {
        this.MEETING = MEETING;
    }

    @JSONField(name = "CHECKUP")
    public MEETINGBean getCHECKUP() {
        return CHECKUP;
    }

    @JSONField(name = "CHECKUP")
    public void setCHECKUP(MEETINGBean CHECKUP) {
        this.CHECKUP = CHECKUP;
    }

    @JSONField(name = "SYSUSER")
    public MEETINGBean getSYSUSER() {
        return SYSUSER;
    }

    @JSONField(name = "SYSUSER")
    public void setSYSUSER(MEETINGBean SYSUSER) {
        this.SYSUSER = SYSUSER;
    }

    /**
     * 一类消息：total未读数，noticeInfo最新一条
     */
    public static class MEETINGBean {

        private int total;
        private SysListBean noticeInfo;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public SysListBean getNoticeInfo() {
            return noticeInfo;
        }

        public void setNoticeInfo(SysListBean noticeInfo) {
            this.noticeInfo = noticeInfo;
        }
    }
}
