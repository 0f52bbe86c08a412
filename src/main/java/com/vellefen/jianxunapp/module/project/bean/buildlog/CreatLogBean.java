/*
 * Pairs a template id with its display name for one selectable log template.
 */
package com.vellefen.jianxunapp.module.project.bean.buildlog;

/**
 * 可选用的日志模版
 */
public class CreatLogBean {

    private String templateId;
    private String name;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
