/*
 * Carries a key string together with three integer values (all, part, isChargeman) as one object,
 * set through the constructor and readable or replaceable through plain getters and setters.
 */
package com.vellefen.jianxunapp.common.event;

public class FilterEvent {

    private String mKeys;

    private int all;

    private int part;

    private int isChargeman;

    /**
     * Takes the values in the order key, all, part, isChargeman; every int is stored as given,
     * with no range check.
     */
    public FilterEvent(String mKeys, int all,int part,int isChargeman) {
        this.mKeys = mKeys;
        this.all = all;
        this.part = part;
        this.isChargeman = isChargeman;
    }

    public int getIsChargeman() {
        return isChargeman;
    }

    public void setIsChargeman(int isChargeman) {
        this.isChargeman = isChargeman;
    }

    public String getmKeys() {
        return mKeys;
    }

    public void setmKeys(String mKeys) {
        this.mKeys = mKeys;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }
}
