/*
 * Holds one progress row: an order number, three progress values, ids with names for a group, item
 * and layer, a logId and progressId, plus floorNo and workCount. Every field is a String, so any
 * arithmetic or numeric sorting needs the caller to parse the text, and nothing here checks it.
 * toString prints all fourteen fields in declaration order.
 */
package com.vellefen.jianxunapp.module.project.bean;

public  class DiaryProgressBean {
    private String orderNo;//序号
    private String progress;//填写的进度
    private String leaderProgress;//业主进度
    private String perProgress;//人员进度
    private String progressId;
    private String logId;
    /**
     * Each id travels next to its display name: groupId with groupName, itemId with itemName,
     * layerId with layerName. The setters change one value at a time, so a caller switching a row
     * to another group must set both to keep them matching.
     */
    private String groupId;
    private String groupName;
    private String itemName;
    /**
     * floorNo and workCount are text as well, so an empty string or a non-number reaches the
     * caller unchanged and must be handled before any count is computed.
     */
    private String floorNo;
    private String workCount;
    private String layerName;
    private String itemId;
    private String layerId;

    public String getLeaderProgress() {
        return leaderProgress;
    }

    public void setLeaderProgress(String leaderProgress) {
        this.leaderProgress = leaderProgress;
    }

    public String getPerProgress() {
        return perProgress;
    }

    public void setPerProgress(String perProgress) {
        this.perProgress = perProgress;
    }

    /**
     * Returns the text as stored, so sorting rows by it compares strings: "10" sorts before "9"
     * unless the caller parses it first.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getProgressId() {
        return progressId;
    }

    public void setProgressId(String progressId) {
        this.progressId = progressId;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public String getWorkCount() {
        return workCount;
    }

    public void setWorkCount(String workCount) {
        this.workCount = workCount;
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getLayerId() {
        return layerId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    @Override
    public String toString() {
        return "DiaryProgressBean{" +
                "orderNo='" + orderNo + '\'' +
                ", progress='" + progress + '\'' +
                ", leaderProgress='" + leaderProgress + '\'' +
                ", perProgress='" + perProgress + '\'' +
                ", progressId='" + progressId + '\'' +
                ", logId='" + logId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", itemName='" + itemName + '\'' +
                ", floorNo='" + floorNo + '\'' +
                ", workCount='" + workCount + '\'' +
                ", layerName='" + layerName + '\'' +
                ", itemId='" + itemId + '\'' +
                ", layerId='" + layerId + '\'' +
                '}';
    }
}
