/*
 * Holds one favourite entry: the favourited object's id, its title and its creation time, all
 * strings with plain getters and setters. The time is kept as received, with no parsing.
 */
package com.vellefen.jianxunapp.module.my.bean;

/**
 * 收藏
 */
public class CollectionBean {

    private String objId;
    private String favTitle;
    private String createTime;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getFavTitle() {
        return favTitle;
    }

    public void setFavTitle(String favTitle) {
        this.favTitle = favTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
