/*
 * Holds only a regulation category's name.
 */
package com.vellefen.jianxunapp.module.library.bean;

/**
 * 法规分类（id 由 LawUtil 按名称取得）
 */
public class LawCateBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
