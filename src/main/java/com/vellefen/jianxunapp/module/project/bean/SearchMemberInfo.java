/*
 * Represents one person found in contacts or through a name or phone search, holding ids and
 * display data plus two string flags for registration state and contact state.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 通讯录联系人、按姓名或手机号查到的用户（myFriendList、findFriend、findUser 返回）
 */
public class SearchMemberInfo {

    /** 对方用户 id */
    private String friendId;
    private String name;
    private String logoUrl;
    /** 职称 */
    private String zhiCheng;
    /** "N" 表示还没注册 */
    private String isRegister;
    /** "1" 已申请待对方同意，"2" 已是联系人 */
    private String status;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getZhiCheng() {
        return zhiCheng;
    }

    public void setZhiCheng(String zhiCheng) {
        this.zhiCheng = zhiCheng;
    }

    /**
     * Only "N" has a documented meaning here; any other value, including null, is not told apart
     * by this class.
     */
    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    /**
     * The status is compared as a string, and a value other than "1" or "2", including null,
     * matches neither documented state.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
