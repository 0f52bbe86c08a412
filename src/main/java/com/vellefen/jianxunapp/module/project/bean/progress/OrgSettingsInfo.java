/*
 * Holds an organisation's warning rate and value, its contract value, and its running plan and
 * output totals, all as Strings. None of them is checked or computed here, so comparing, for
 * example, totalOutputValue against contractValue means parsing both and handling null or
 * non-numeric text.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

/**
 * 组织的预警及合同设置，以及计划总值、已完成产值（万元）
 */
public class OrgSettingsInfo {

    /**
     * The warning rate and the warning value are separate fields, and nothing here ties one to the
     * other.
     */
    private String warnRate;
    private String warnValue;
    private String contractValue;
    private String totalPlanValue;
    private String totalOutputValue;

    public String getWarnRate() {
        return warnRate;
    }

    public void setWarnRate(String warnRate) {
        this.warnRate = warnRate;
    }

    public String getWarnValue() {
        return warnValue;
    }

    public void setWarnValue(String warnValue) {
        this.warnValue = warnValue;
    }

    public String getContractValue() {
        return contractValue;
    }

    public void setContractValue(String contractValue) {
        this.contractValue = contractValue;
    }

    public String getTotalPlanValue() {
        return totalPlanValue;
    }

    public void setTotalPlanValue(String totalPlanValue) {
        this.totalPlanValue = totalPlanValue;
    }

    public String getTotalOutputValue() {
        return totalOutputValue;
    }

    public void setTotalOutputValue(String totalOutputValue) {
        this.totalOutputValue = totalOutputValue;
    }
}
