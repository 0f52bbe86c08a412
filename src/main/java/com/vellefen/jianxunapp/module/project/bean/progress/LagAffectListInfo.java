/*
 * Holds one entry's logo URL, name, creation time and content, all as strings, with createTime
 * kept as unparsed text. Its fields match LagCauseListInfo exactly, but it is a separate type, so
 * the two cannot be passed for each other.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

/**
 * 计划后续影响列表项
 */
public class LagAffectListInfo {

    private String logoUrl;
    private String name;
    private String createTime;
    private String content;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
