/*
 * Wraps a single string, the address of the user's own QR code image, with a plain getter and
 * setter.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 我的二维码（genMyQrCode 返回）：二维码图片的地址
 */
public class MyQrCodeInfo {

    private String qrCodePath;

    public String getQrCodePath() {
        return qrCodePath;
    }

    public void setQrCodePath(String qrCodePath) {
        this.qrCodePath = qrCodePath;
    }
}
