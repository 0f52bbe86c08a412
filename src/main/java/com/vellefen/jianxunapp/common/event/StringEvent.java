/*
 * Single-string event whose meaning is carried entirely by mMsg, so senders and receivers must
 * agree on the exact text, including case.
 */
package com.vellefen.jianxunapp.common.event;

/**
 * 只带一个字符串的事件，收方按 mMsg 判断含义（如 "LOGOUT"、"SYSMSG"、"updata_my_project"）。
 */
public class StringEvent {

    private String mMsg;

    public StringEvent(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }
}
