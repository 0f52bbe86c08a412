/*
 * Wraps a single date string with no parsing, so callers compare or format it themselves.
 */
package com.vellefen.jianxunapp.module.project.bean.vision;

/**
 * 已填写监理日志的日期
 */
public class VisionHistoryBean {

    private String startDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
