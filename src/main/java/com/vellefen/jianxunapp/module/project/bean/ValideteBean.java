/*
 * Wraps a single boolean expiry flag, false until setExpire is called, exposed as the JavaBeans
 * property expire.
 */
package com.vellefen.jianxunapp.module.project.bean;

public class ValideteBean {
    private boolean isExpire;

    public boolean isExpire() {
        return isExpire;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }
}
