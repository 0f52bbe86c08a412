/*
 * Holds a userId and an int isFriend flag, each with a plain getter and setter. A new instance
 * starts with isFriend at 0.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 扫二维码识别出的用户（friendProfile 返回）：isFriend 为 0 表示还不是联系人
 */
public class FriendProfileInfo {

    private String userId;
    private int isFriend;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }
}
