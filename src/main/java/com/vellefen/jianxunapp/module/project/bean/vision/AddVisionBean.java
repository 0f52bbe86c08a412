/*
 * Holds two String ids, tempId and orgTempId, plus a list of VisionAtrrBean entries. No method
 * links the ids to the list.
 */
package com.vellefen.jianxunapp.module.project.bean.vision;

import java.util.List;

public class AddVisionBean {

    private String tempId;
    private String orgTempId;
    /**
     * Starts null; getAttrList returns the stored reference, so adding to it mutates this bean.
     */
    private List<VisionAtrrBean> attrList;

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getOrgTempId() {
        return orgTempId;
    }

    public void setOrgTempId(String orgTempId) {
        this.orgTempId = orgTempId;
    }

    public List<VisionAtrrBean> getAttrList() {
        return attrList;
    }

    public void setAttrList(List<VisionAtrrBean> attrList) {
        this.attrList = attrList;
    }
}
