/*
 * Wraps one int isSetParam; like any int field, it reads 0 when never set.
 */
package com.vellefen.jianxunapp.module.project.bean.vision;

public class IsSetParamBean {

    private int isSetParam;

    public int getIsSetParam() {
        return isSetParam;
    }

    public void setIsSetParam(int isSetParam) {
        this.isSetParam = isSetParam;
    }
}
