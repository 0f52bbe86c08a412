/*
 * Holds one record of an uploaded user avatar. uploadUserLogo in MyApi returns a list of these. It
 * is a mutable bean with a no-argument constructor, so it can be created empty and filled through
 * its setters. It has no validation: every field is a String and may stay null.
 */
package com.vellefen.jianxunapp.module.my.bean;

/**
 * 获取个人头像
 */
public class PersonalHeadBean {

    private String userId;
    private String fileTypes;
    /**
     * Address of the stored avatar image, as returned with the upload result.
     */
    private String logoUrl;
    private String flieName;
    private String suffixType;
    private String createDt;
    public PersonalHeadBean() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFileTypes() {
        return fileTypes;
    }

    public void setFileTypes(String fileTypes) {
        this.fileTypes = fileTypes;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getFlieName() {
        return flieName;
    }

    public void setFlieName(String flieName) {
        this.flieName = flieName;
    }

    public String getSuffixType() {
        return suffixType;
    }

    public void setSuffixType(String suffixType) {
        this.suffixType = suffixType;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    /**
     * Prints every field in single quotes, so a field that was never set appears as 'null' rather
     * than being left out.
     */
    @Override
    public String toString() {
        return "PersonalHeadBean{" +
                "userId='" + userId + '\'' +
                ", fileTypes='" + fileTypes + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", flieName='" + flieName + '\'' +
                ", suffixType='" + suffixType + '\'' +
                ", createDt='" + createDt + '\'' +
                '}';
    }
}
