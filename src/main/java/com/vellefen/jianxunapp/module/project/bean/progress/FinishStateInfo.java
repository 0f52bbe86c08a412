/*
 * Holds completion figures for one plan: the quantity finished this time, the accumulated quantity
 * and the accumulated rate, plus the id of the plan they belong to. Every figure is kept as a
 * String, so callers must parse it before doing arithmetic and must handle null or non-numeric
 * text themselves.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

/**
 * Description:巡更站的完成状态info
 */

public class FinishStateInfo {

    /**
     * planId : 32a4cd72b5a48a6580dcf3f050049cce select
     * thisFinishedQuantity : 323 text
     * addupFinishedQuantity : 500 text
     * addupFinishedRate : 54 text
     */

    private String planId;
    private String thisFinishedQuantity;
    private String addupFinishedQuantity;
    /**
     * Stored as given; nothing here checks it against the two quantities above.
     */
    private String addupFinishedRate;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getThisFinishedQuantity() {
        return thisFinishedQuantity;
    }

    public void setThisFinishedQuantity(String thisFinishedQuantity) {
        this.thisFinishedQuantity = thisFinishedQuantity;
    }

    public String getAddupFinishedQuantity() {
        return addupFinishedQuantity;
    }

    public void setAddupFinishedQuantity(String addupFinishedQuantity) {
        this.addupFinishedQuantity = addupFinishedQuantity;
    }

    public String getAddupFinishedRate() {
        return addupFinishedRate;
    }

    public void setAddupFinishedRate(String addupFinishedRate) {
        this.addupFinishedRate = addupFinishedRate;
    }
}
