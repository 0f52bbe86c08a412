/*
 * Plain holder for one regulation in a list: id, name, document number, issuing department and
 * validity time.
 */
package com.vellefen.jianxunapp.module.library.bean;

/**
 * 法规列表中的一条法规
 */
public class LawBean {

    private String lawId;
    private String lawName;
    private String lawNo;
    private String deptUnit;
    /**
     * Kept as a string like every other field here, so no date parsing happens in this class.
     */
    private String validateTime;

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public String getLawName() {
        return lawName;
    }

    public void setLawName(String lawName) {
        this.lawName = lawName;
    }

    public String getLawNo() {
        return lawNo;
    }

    public void setLawNo(String lawNo) {
        this.lawNo = lawNo;
    }

    public String getDeptUnit() {
        return deptUnit;
    }

    public void setDeptUnit(String deptUnit) {
        this.deptUnit = deptUnit;
    }

    public String getValidateTime() {
        return validateTime;
    }

    public void setValidateTime(String validateTime) {
        this.validateTime = validateTime;
    }
}
