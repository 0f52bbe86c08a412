/*
 * Pairs a user id with a display name. OrgPlanInfo uses this type for both its holder and
 * secondary lists, so any change here affects both lists.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

/**
 * 计划的主办人、协办人或管理员（选择成员后以 JSON 数组传递）
 */
public class AddPlanMemberInfo {

    private String userId;
    private String name;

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
}
