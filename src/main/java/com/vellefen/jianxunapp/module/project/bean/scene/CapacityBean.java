/*
 * Stores used and total capacity as strings, so a usage ratio needs both parsed first; for example
 * "30" and "100" give 0.3, and a total of "0" must be guarded against division by zero.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

/**
 * 组织的检查图片存储容量：已用和总量，单位 M
 */
public class CapacityBean {

    private String usedCapacity;
    private String totalCapacity;

    public String getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(String usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    public String getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }
}
