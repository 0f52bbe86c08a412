/*
 * Describes one project entry for the city-management log: the names of the project, unit and
 * building, the responsible person, two head counts and a creation time.
 */
package com.vellefen.jianxunapp.module.project.bean.buildlog;

/**
 * 城管日志的工程信息
 */
public class CityPolicyBean {

    private String name;
    private String unitName;
    private String buildName;
    /**
     * The principal is given both as an id and as a name, and nothing keeps the two in step, so
     * setting one does not update the other.
     */
    private String principalId;
    private String principalName;
    /**
     * Both counts are strings, so summing managerCount "3" and workCount "12" needs parsing to get
     * 15, while string concatenation would give "312".
     */
    private String managerCount;
    private String workCount;
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getPrincipalId() {
        return principalId;
    }

    public void setPrincipalId(String principalId) {
        this.principalId = principalId;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public String getManagerCount() {
        return managerCount;
    }

    public void setManagerCount(String managerCount) {
        this.managerCount = managerCount;
    }

    public String getWorkCount() {
        return workCount;
    }

    public void setWorkCount(String workCount) {
        this.workCount = workCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
