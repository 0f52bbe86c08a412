/*
 * Aggregates the values for one build setup: organization and template ids, a deletion flag,
 * creator and approval time, a list of principals, one city policy, a list of organization grants,
 * and lists of items and groups. Every accessor stores or returns its field as is, with no copying
 * or checks, so the lists are shared with the caller and any of them can be null. The same
 * OrgLogBean and CityPolicyBean types appear in CommitOrgBean and CommitCityBean, so orgGrantJson
 * and cityPolicy hold the same kind of data those wrappers carry.
 */
package com.vellefen.jianxunapp.module.project.bean.buildlog;

import com.vellefen.jianxunapp.module.project.bean.CreateGroupBean;
import com.vellefen.jianxunapp.module.project.bean.CreateItemBean;

import java.util.List;

public class SetBuildBean {

    private String orgId;
    private String templateId;
    private String isDeleted;
    private String creator;
    private String approveTime;
    private List<PrincipalBean> principalList;
    private CityPolicyBean cityPolicy;
    /**
     * Typed as OrgLogBean, the same element type CommitOrgBean holds under orgBindJson, so entries
     * can move between the two without conversion.
     */
    private List<OrgLogBean> orgGrantJson;
    private List<CreateItemBean> itemJson;
    private List<CreateGroupBean> groupJson;

    public List<PrincipalBean> getPrincipalList() {
        return principalList;
    }

    public void setPrincipalList(List<PrincipalBean> principalList) {
        this.principalList = principalList;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(String approveTime) {
        this.approveTime = approveTime;
    }

    public CityPolicyBean getCityPolicy() {
        return cityPolicy;
    }

    public void setCityPolicy(CityPolicyBean cityPolicy) {
        this.cityPolicy = cityPolicy;
    }

    public List<OrgLogBean> getOrgGrantJson() {
        return orgGrantJson;
    }

    public void setOrgGrantJson(List<OrgLogBean> orgGrantJson) {
        this.orgGrantJson = orgGrantJson;
    }

    public List<CreateItemBean> getItemJson() {
        return itemJson;
    }

    public void setItemJson(List<CreateItemBean> itemJson) {
        this.itemJson = itemJson;
    }

    public List<CreateGroupBean> getGroupJson() {
        return groupJson;
    }

    public void setGroupJson(List<CreateGroupBean> groupJson) {
        this.groupJson = groupJson;
    }
}
