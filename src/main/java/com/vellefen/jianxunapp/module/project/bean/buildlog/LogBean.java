/*
 * Holds one log attached to an organization: its id, the owning organization id, the template it
 * came from, an extra name, a path and a type code.
 */
package com.vellefen.jianxunapp.module.project.bean.buildlog;

/**
 * 组织已添加的日志，typeCode：003施工日志 001城管日志
 */
public class LogBean {

    private String id;
    private String orgId;
    private String templateId;
    private String extendName;
    private String path;
    /**
     * The type code is a string, so "003" and "3" are different values and comparisons must use
     * the exact code text.
     */
    private String typeCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getExtendName() {
        return extendName;
    }

    public void setExtendName(String extendName) {
        this.extendName = extendName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
