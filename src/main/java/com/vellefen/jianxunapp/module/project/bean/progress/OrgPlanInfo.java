/*
 * Holds the full detail of a single plan: its identity, responsible people, quantity and price
 * figures, planned and actual dates, and progress. Every figure and date is a String, so any
 * arithmetic or comparison needs parsing and must cope with null or non-numeric text. The holder
 * and secondary lists share the AddPlanMemberInfo type; both are null until set and are returned
 * by reference.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

import java.util.List;

/**
 * 计划详情
 */
public class OrgPlanInfo {

    private String planCode;
    private String planName;
    /**
     * Uses the same element type as secondaryList, so only the list a person sits in tells the two
     * roles apart.
     */
    private List<AddPlanMemberInfo> holderList;
    private List<AddPlanMemberInfo> secondaryList;
    /**
     * A single string kept apart from holderList; nothing in this class ties it to the people in
     * that list.
     */
    private String holderRole;
    private String unit;
    private String totalQuantity;
    private String unitPrice;
    /**
     * Stored independently of planStartDate and planEndDate, and nothing here checks that it
     * agrees with them.
     */
    private String planPeriod;
    private String planStartDate;
    private String planEndDate;
    /**
     * The actual dates sit in their own fields beside the planned ones, so they can stay null
     * while the planned dates are set.
     */
    private String actualStartDate;
    private String actualEndDate;
    private String finishedQuantity;
    /**
     * Stored as given and not computed here from finishedQuantity and totalQuantity, so it can
     * disagree with them if only some fields are updated.
     */
    private String finishedRate;
    /**
     * Also stored rather than derived: a total of 100 and a finished quantity of 40 give 60 here
     * only if the sender set it that way.
     */
    private String remainQuantity;
    /**
     * A text flag, not a boolean; a fresh instance holds null.
     */
    private String isLagged;

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public List<AddPlanMemberInfo> getHolderList() {
        return holderList;
    }

    public void setHolderList(List<AddPlanMemberInfo> holderList) {
        this.holderList = holderList;
    }

    public List<AddPlanMemberInfo> getSecondaryList() {
        return secondaryList;
    }

    public void setSecondaryList(List<AddPlanMemberInfo> secondaryList) {
        this.secondaryList = secondaryList;
    }

    public String getHolderRole() {
        return holderRole;
    }

    public void setHolderRole(String holderRole) {
        this.holderRole = holderRole;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getPlanPeriod() {
        return planPeriod;
    }

    public void setPlanPeriod(String planPeriod) {
        this.planPeriod = planPeriod;
    }

    public String getPlanStartDate() {
        return planStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        this.planStartDate = planStartDate;
    }

    public String getPlanEndDate() {
        return planEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        this.planEndDate = planEndDate;
    }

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

    public String getFinishedQuantity() {
        return finishedQuantity;
    }

    public void setFinishedQuantity(String finishedQuantity) {
        this.finishedQuantity = finishedQuantity;
    }

    public String getFinishedRate() {
        return finishedRate;
    }

    public void setFinishedRate(String finishedRate) {
        this.finishedRate = finishedRate;
    }

    public String getRemainQuantity() {
        return remainQuantity;
    }

    public void setRemainQuantity(String remainQuantity) {
        this.remainQuantity = remainQuantity;
    }

    public String getIsLagged() {
        return isLagged;
    }

    public void setIsLagged(String isLagged) {
        this.isLagged = isLagged;
    }
}
