/*
 * Records one renewal order with its organization, validity window, purchased days and price, plus
 * integer codes for payment state and invoice state.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 续费订单记录，payStatus：0未支付 2退款 3作废 4已支付；isInvoice：0已开票 1可申请 2申请中
 */
public class RenewalRecordBean {

    private String orderNo;
    private String orgName;
    /**
     * The start and end of validity are kept as strings in whatever format they arrive in; no date
     * parsing happens here.
     */
    private String validTime;
    private String expireTime;
    /**
     * Days and price are strings, so totals or comparisons need parsing first.
     */
    private String payDays;
    private String payPrice;
    /**
     * Both int codes default to 0 until set, which reads as unpaid for payStatus and as already
     * invoiced for isInvoice.
     */
    private int payStatus;
    private String payTime;
    private int isInvoice;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getPayDays() {
        return payDays;
    }

    public void setPayDays(String payDays) {
        this.payDays = payDays;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }
}
