/*
 * Holds one selectable option as an id and a name. PersonalActivity shows only the name in its
 * choice dialog and saves the name, not the id.
 */
package com.vellefen.jianxunapp.module.my.bean;

/**
 * 学位、学历、职称等选项
 */
public class DegreeBean {

    private String id;
    private String name;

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
}
