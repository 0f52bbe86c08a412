/*
 * Wraps a single plan code string, which stays null until setPlanCode is called.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

/**
 * 计划编号
 */
public class PlanCodeInfo {

    private String planCode;

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }
}
