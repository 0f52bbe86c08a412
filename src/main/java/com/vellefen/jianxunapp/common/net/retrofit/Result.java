/*
 * Plain holder of a numeric result code and its message; both default to 0 and null until set.
 */
package com.vellefen.jianxunapp.common.net.retrofit;

/**
 * 接口结果码与消息
 */
public class Result {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
