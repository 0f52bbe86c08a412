/*
 * Holds one help-centre entry with an id, a title and an integer type, each with a plain getter
 * and setter. type reads as 0 until set.
 */
package com.vellefen.jianxunapp.module.my.bean;

/**
 * 帮助中心内容
 */
public class FetchBean {

    private String id;
    private String title;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
