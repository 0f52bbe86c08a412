/*
 * Holds the two actual dates of a plan as unparsed strings; either may be null, and nothing checks
 * that the end falls after the start.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

/**
 * 计划的实际开始、结束日期
 */
public class PlanActualDateInfo {

    private String actualStartDate;
    private String actualEndDate;

    public String getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(String actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public String getActualEndDate() {
        return actualEndDate;
    }

    public void setActualEndDate(String actualEndDate) {
        this.actualEndDate = actualEndDate;
    }
}
