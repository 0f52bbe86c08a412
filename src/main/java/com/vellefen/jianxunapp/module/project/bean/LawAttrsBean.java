/*
 * Holds a pair of strings, a display name and a code, and implements Serializable so an instance
 * can be passed in serialized form.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.io.Serializable;

/**
 * 法规业务属性；bianma 是属性编码
 */
public class LawAttrsBean implements Serializable {

    private String name;
    private String bianma;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBianma() {
        return bianma;
    }

    public void setBianma(String bianma) {
        this.bianma = bianma;
    }
}
