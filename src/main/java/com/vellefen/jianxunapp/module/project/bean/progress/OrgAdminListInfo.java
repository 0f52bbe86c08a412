/*
 * Keeps two distinct identifiers for each entry, the record's own id and the person's userId, plus
 * a display name and logo URL. The two ids are not interchangeable, so pass the one that the
 * operation needs.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

/**
 * 组织管理员列表项（id 为管理员记录 id，删除时使用）
 */
public class OrgAdminListInfo {

    private String id;
    private String userId;
    private String name;
    private String logoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
