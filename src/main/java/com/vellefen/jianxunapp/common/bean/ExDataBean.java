/*
 * Response carrying one payload object of type T in data, alongside the inherited status code and
 * message.
 */
package com.vellefen.jianxunapp.common.bean;

/**
 * 单个对象数据返回
 */
public class ExDataBean<T> extends BaseBean {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
