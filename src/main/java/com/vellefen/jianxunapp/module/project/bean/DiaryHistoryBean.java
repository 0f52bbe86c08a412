/*
 * Holds a single startDate, kept as a plain string with no parsing here.
 */
package com.vellefen.jianxunapp.module.project.bean;

/**
 * 已上报日志的日期
 */
public class DiaryHistoryBean {

    private String startDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
