/*
 * Holds one home-page banner as two plain strings, an image address and the page address opened on
 * tap, and applies no checks to either.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 首页banner：图片地址和点击打开的网页地址
 */
public class HomeBannerInfo {

    private String coverUrl;
    private String linkUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
