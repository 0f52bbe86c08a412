/*
 * Plain holder for an area's code, name and parentCode, all strings. parentCode is kept as text
 * and is not resolved to another CountyAreaBean here.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 区县级地区
 */
public class CountyAreaBean {

    private String code;
    private String name;
    private String parentCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
