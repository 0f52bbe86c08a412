/*
 * Holds an organization's name, the address of its QR code image and a share link, all as plain
 * strings that are set and read without checks.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 组织二维码：组织名称、二维码图片地址和分享链接
 */
public class QrCodeBean {

    private String orgName;
    private String qrCodePath;
    private String shareUrl;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getQrCodePath() {
        return qrCodePath;
    }

    public void setQrCodePath(String qrCodePath) {
        this.qrCodePath = qrCodePath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
