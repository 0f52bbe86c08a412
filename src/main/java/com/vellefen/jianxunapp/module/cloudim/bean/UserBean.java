/*
 * Holds one user's profile and maps it to the xUtils table im_user, each field to the column of
 * the same name. The int id is the table key and has no getter or setter, so callers work with
 * userId and the other string fields through plain accessors. Implementing Serializable lets an
 * instance be put into an intent or bundle whole.
 */
package com.vellefen.jianxunapp.module.cloudim.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 用户信息（getUserInfo、searchUserList 返回），也缓存在本地数据库 UserDB 中
 */
@Table(name = "im_user")
public class UserBean implements Serializable {

    /**
     * Table key, separate from userId; no accessor here reads or writes it.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * String user id, distinct from the numeric table key above.
     */
    @Column(name = "userId")
    private String userId;
    /**
     * ChatActivity titles a chat with this only when name is empty.
     */
    @Column(name = "userName")
    private String userName;
    /**
     * Preferred display name in ChatActivity's title when it is not empty.
     */
    @Column(name = "name")
    private String name;
    @Column(name = "phone")
    private String phone;
    @Column(name = "province")
    private String province;
    @Column(name = "city")
    private String city;
    @Column(name = "logoUrl")
    private String logoUrl;
    @Column(name = "school")
    private String school;
    @Column(name = "degree")
    private String degree;
    @Column(name = "zhiCheng")
    private String zhiCheng;
    @Column(name = "competent")
    private String competent;
    @Column(name = "expertName")
    private String expertName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getZhiCheng() {
        return zhiCheng;
    }

    public void setZhiCheng(String zhiCheng) {
        this.zhiCheng = zhiCheng;
    }

    public String getCompetent() {
        return competent;
    }

    public void setCompetent(String competent) {
        this.competent = competent;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }
}
