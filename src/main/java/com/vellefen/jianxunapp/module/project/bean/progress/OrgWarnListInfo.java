package com.vellefen.jianxunapp.module.project.bean.progress;

/**
 * Description:巡更机构的预警信息
 */

public class OrgWarnListInfo {

    /**
     * warnRate : 10%
     * warnValue : 3000
     */

    private String warnRate;
    /**
     * Both values are strings; the rate keeps its percent sign, e.g. "10%", so strip it before
     * parsing.
     */
    private String warnValue;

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
}
