/*
 * Status code and message shared by all responses; ExDataBean and ExListBean extend it with a
 * payload, and both fields default to 0 and null until set.
 */
package com.vellefen.jianxunapp.common.bean;

/**
 * 接口返回的公共字段：errorCode为1表示成功
 */
public class BaseBean {

    private int errorCode;
    private String resultMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
