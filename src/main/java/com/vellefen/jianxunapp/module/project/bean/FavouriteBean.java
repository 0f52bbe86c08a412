/*
 * Holds the favourite state of one object, keyed by objId. The flag is a String, so a check must
 * compare it with "Y" as text.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 法规收藏状态；isFavourite 为 "Y" 或 "N"
 */
public class FavouriteBean {

    private String objId;
    private String isFavourite;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(String isFavourite) {
        this.isFavourite = isFavourite;
    }
}
