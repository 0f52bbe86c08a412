/*
 * Wraps a single int isSetTemp, which reads 0 until it is set.
 */
package com.vellefen.jianxunapp.module.project.bean.vision;

public class IsAddBean {

    private int isSetTemp;

    public int getIsSetTemp() {
        return isSetTemp;
    }

    public void setIsSetTemp(int isSetTemp) {
        this.isSetTemp = isSetTemp;
    }
}
