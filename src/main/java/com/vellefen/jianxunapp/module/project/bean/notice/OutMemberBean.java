/*
 * Holds a found user's id, display name and phone number as plain strings, each null until its
 * setter is called; it carries no link to any project or organisation.
 */
package com.vellefen.jianxunapp.module.project.bean.notice;

/**
 * 按手机号查到的已注册用户
 */
public class OutMemberBean {

    private String userId;
    private String name;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
