/*
 * Id and name of one team. CreateDiary2Adapter copies both onto a DiaryProgressBean when this team
 * is picked from the group list.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 施工日志班组
 */
public class CreateGroupBean {

    private String groupId;
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
