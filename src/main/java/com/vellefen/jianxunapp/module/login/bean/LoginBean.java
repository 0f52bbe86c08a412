/*
 * Holds the signed-in user's profile and session values that LoginApi's login and register calls
 * return. The same class is also the xUtils table login_user, which is how UserInfoDB stores it.
 * Each annotated field maps to a column of the same name. The accessors are plain get and set
 * pairs with no checks or conversion.
 */
package com.vellefen.jianxunapp.module.login.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 登录用户信息
 */
@Table(name = "login_user")
public class LoginBean {

    /**
     * The only int field and the column marked isId as the row key. Unlike every other field, it
     * has no getter or setter, so this class's own code never reads or writes it.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * All remaining fields are Strings, so values are stored exactly as the server sends them,
     * with no parsing of numbers or flags.
     */
    @Column(name = "accessToken")
    private String accessToken;
    @Column(name = "userId")
    private String userId;
    @Column(name = "userName")
    private String userName;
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
    @Column(name = "usedIm")
    private String usedIm;
    @Column(name = "userSig")
    private String userSig;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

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

    public String getUsedIm() {
        return usedIm;
    }

    public void setUsedIm(String usedIm) {
        this.usedIm = usedIm;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
