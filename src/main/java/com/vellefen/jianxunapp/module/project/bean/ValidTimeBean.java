/*
 * Groups a current-time value and two status flags, all kept as Strings and never parsed or
 * compared here, with a toString that prints all three.
 */
package com.vellefen.jianxunapp.module.project.bean;

public class ValidTimeBean {
   private String nowTimeHs;//当前时间
   private String isENd;//项目是否结束
   private String isValid;//绑定是否过期

    public String getNowTimeHs() {
        return nowTimeHs;
    }

    public void setNowTimeHs(String nowTimeHs) {
        this.nowTimeHs = nowTimeHs;
    }

    /**
     * The getter and setter keep the field's mixed case, getIsENd and setIsENd, so any mapping by
     * accessor name sees that exact spelling.
     */
    public String getIsENd() {
        return isENd;
    }

    public void setIsENd(String isENd) {
        this.isENd = isENd;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    @Override
    public String toString() {
        return "ValidTimeBean{" +
                "nowTimeHs='" + nowTimeHs + '\'' +
                ", isENd='" + isENd + '\'' +
                ", isValid='" + isValid + '\'' +
                '}';
    }
}
