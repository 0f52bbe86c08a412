/*
 * Bundles a plan reference, a caption and two image fields per picture, path and pictureUrl, all
 * as plain strings. Nothing here fills pictureUrl from path; each one is set on its own through
 * its setter.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

/**
 * 发布进度时的一张图片：所属计划、说明、本地路径及压缩后的 Base64 图片
 */
public class PublishProgressInfo {

    /**
     * planName is stored beside planId and not looked up from it, so both must be set together to
     * stay consistent.
     */
    private String planId;
    private String planName;
    private String picDesc;
    private String path;
    private String pictureUrl;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPicDesc() {
        return picDesc;
    }

    public void setPicDesc(String picDesc) {
        this.picDesc = picDesc;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
