/*
 * Holds the details of one renewal payment: order number, paid days, price, expiry and validation
 * times, and the organization's id and name. Every value, including the day count and the price,
 * is a String, so any arithmetic needs parsing elsewhere. The setters accept anything, including
 * null.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.io.Serializable;

public class RenewalPayBean implements Serializable {

    private String orderNo;
    private String payDays;
    private String expireTime;
    private String validateTime;

    /**
     * The accessors keep the lowercase spelling getOrgid and setOrgid, so bean-based mapping sees
     * a property named orgid, unlike orgName beside it.
     */
    private String orgid;
    private String orgName;
    private String payPrices;

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }
    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayDays() {
        return payDays;
    }

    public void setPayDays(String payDays) {
        this.payDays = payDays;
    }

    public String getValidateTime() {
        return validateTime;
    }

    public void setValidateTime(String validateTime) {
        this.validateTime = validateTime;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPayPrices() {
        return payPrices;
    }

    public void setPayPrices(String payPrices) {
        this.payPrices = payPrices;
    }
}
