/*
 * Serializable record of seven values: ints type and isCharge, and Strings createDate, initData,
 * logId, orgId and tempId. Each has a getter and setter, with no validation or cross-field logic.
 */
package com.vellefen.jianxunapp.module.project.bean.vision;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; changing
 * the fields makes older serialized copies fail to deserialize.
 */
public class VisionDetilBean implements Serializable{

    /**
     * type and isCharge are primitives, so unset values read as 0, while the String fields read as
     * null.
     */
    private int type;
    /**
     * Kept as text; nothing here parses or formats the date.
     */
    private String createDate;
    private String initData;
    private String logId;
    private String orgId;
    private String tempId;
    private int isCharge;

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getInitData() {
        return initData;
    }

    public void setInitData(String initData) {
        this.initData = initData;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
