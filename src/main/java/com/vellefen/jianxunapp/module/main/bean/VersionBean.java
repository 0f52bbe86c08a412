/*
 * Holds what the server reports about an available release: the version number as text, the
 * release notes and the download address. The accessors are plain, with no checks.
 */
package com.vellefen.jianxunapp.module.main.bean;

/**
 * 新版本信息
 */
public class VersionBean {

    private String versionNum;
    private String content;
    private String downloadUrl;

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
