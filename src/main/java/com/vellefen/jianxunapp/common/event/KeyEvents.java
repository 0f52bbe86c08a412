/*
 * Bundles a key string with two message strings into one object; the constructor sets all three
 * and each has a plain getter and setter.
 */
package com.vellefen.jianxunapp.common.event;

public class KeyEvents {

    private String mKeys;

    private String mMsg;

    private String mMsgTwo;

    public String getmMsgTwo() {
        return mMsgTwo;
    }

    public void setmMsgTwo(String mMsgTwo) {
        this.mMsgTwo = mMsgTwo;
    }

    public String getmKeys() {
        return mKeys;
    }

    public void setmKeys(String mKeys) {
        this.mKeys = mKeys;
    }

    /**
     * Argument order is key, first message, second message.
     */
    public KeyEvents(String mKeys, String mMsg,String mMsgTwo) {
        this.mKeys = mKeys;
        this.mMsg = mMsg;
        this.mMsgTwo = mMsgTwo;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

}
