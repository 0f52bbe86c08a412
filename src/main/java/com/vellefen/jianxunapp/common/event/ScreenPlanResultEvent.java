/*
 * Plain carrier for a plan filter result. Each of the five fields is a String that stays null
 * until its setter is called. The ids and the basis code are kept as text rather than as parsed
 * numbers, so comparisons need string equality, e.g. "1".equals(getAccordingTo()).
 */
package com.vellefen.jianxunapp.common.event;

/**
 * 进度计划筛选结果：起止日期、计划 id 与人员 id（逗号分隔）、筛选依据（"0" 工程名称，"1" 主办人，"2" 协办人）。
 */
public class ScreenPlanResultEvent {

    private String startDate;

    private String endDate;

    private String planIds;

    private String userIds;

    private String accordingTo;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPlanIds() {
        return planIds;
    }

    public void setPlanIds(String planIds) {
        this.planIds = planIds;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getAccordingTo() {
        return accordingTo;
    }

    public void setAccordingTo(String accordingTo) {
        this.accordingTo = accordingTo;
    }
}
