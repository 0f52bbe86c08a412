/*
 * Holds only a remark string, with a plain getter and setter.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 成员的职能分工备注
 */
public class FengongBean {

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
