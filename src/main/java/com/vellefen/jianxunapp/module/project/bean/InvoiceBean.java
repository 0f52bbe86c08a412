/*
 * Carries invoice data as nine independent string fields: the invoice title and number, the
 * recipient's contact details, and a postal address split into province, city, area and street
 * parts.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 发票信息
 */
public class InvoiceBean {

    /**
     * Every field starts null, and each setter stores whatever it receives, so empty or malformed
     * phone numbers and emails pass through unchanged.
     */
    private String header;
    private String invoiceNo;
    private String receiver;
    private String phone;
    private String email;
    /**
     * Province, city and area are three separate strings, and nothing here ties them to each other
     * or to the address line.
     */
    private String province;
    private String city;
    private String area;
    private String address;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
