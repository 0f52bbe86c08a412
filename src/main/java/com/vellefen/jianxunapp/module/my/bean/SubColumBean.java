/*
 * Holds one help-centre category with an id, a name and an integer type, through plain getters and
 * setters. type defaults to 0 when never set.
 */
package com.vellefen.jianxunapp.module.my.bean;

/**
 * 帮助中心类目
 */
public class SubColumBean {

    private String id;
    private String name;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
