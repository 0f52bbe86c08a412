/*
 * Wraps one int isChargeMan, which reads 0 when never set, the same as a real 0.
 */
package com.vellefen.jianxunapp.module.project.bean;

public class IsChargeManBean {

    /**
     * isChargeMan : 1
     */

    private int isChargeMan;

    public int getIsChargeMan() {
        return isChargeMan;
    }

    public void setIsChargeMan(int isChargeMan) {
        this.isChargeMan = isChargeMan;
    }
}
