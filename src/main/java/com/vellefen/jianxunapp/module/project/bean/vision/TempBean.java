/*
 * Describes one added log: its own id, the owning org id, a template id, an extendName and a path,
 * plus a type code. The typeCode is a String, so the rail transit code has to be compared as that
 * string, leading zeros included.
 */
package com.vellefen.jianxunapp.module.project.bean.vision;

/**
 * 组织已添加的监理日志，typeCode 0003为轨道交通日志
 */
public class TempBean {

    private String id;
    private String orgId;
    private String tempId;
    private String extendName;
    private String path;
    /**
     * Compare it with equals, not ==, because it is a String.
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

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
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
