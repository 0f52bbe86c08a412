/*
 * Describes home-page modules as a tree built from this one type, where a group's childList holds
 * the modules under it.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.util.List;

/**
 * 首页功能模块：一级为分组，childList为分组下的模块（名称和图标）
 */
public class ModuleListInfo {

    private String moduleName;
    private String moduleIcon;
    /**
     * The elements are again ModuleListInfo, so the class itself puts no limit on nesting depth. A
     * node whose list was never set returns null here, not an empty list.
     */
    private List<ModuleListInfo> childList;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public List<ModuleListInfo> getChildList() {
        return childList;
    }

    public void setChildList(List<ModuleListInfo> childList) {
        this.childList = childList;
    }
}
