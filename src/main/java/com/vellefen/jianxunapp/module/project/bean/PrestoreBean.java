/*
 * Holds one pre-registered member record, with identity fields from the server plus a local check
 * flag used while selecting members.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 预存成员：组织库中预先登记的姓名和手机号
 */
public class PrestoreBean {

    private String orgStorageId;
    private String nickName;
    private String phone;
    /**
     * 已注册用户的id，未注册为空
     */
    private String userId;
    /**
     * 1 已分配到部门，0 未分配
     */
    private int isDist;
    /**
     * 本地标记：分配成员时是否选中
     */
    private boolean check;

    public String getOrgStorageId() {
        return orgStorageId;
    }

    public void setOrgStorageId(String orgStorageId) {
        this.orgStorageId = orgStorageId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The field is an int, so an instance whose value was never set returns 0, the same code as
     * unassigned.
     */
    public int getIsDist() {
        return isDist;
    }

    public void setIsDist(int isDist) {
        this.isDist = isDist;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The flag lives only on this object, and toggling it changes no other field.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
