/*
 * Wraps a single sign string whose content differs by payment channel.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 支付签名串（支付宝为订单串，微信为支付参数json）
 */
public class SignBean {

    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
