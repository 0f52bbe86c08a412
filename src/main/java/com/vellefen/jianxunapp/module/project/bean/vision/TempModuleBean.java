/*
 * Three strings describing one template choice: an id, a display name and a path. Each is null
 * until set and is returned unchanged by its getter.
 */
package com.vellefen.jianxunapp.module.project.bean.vision;

/**
 * 可选用的监理日志模版
 */
public class TempModuleBean {

    private String tempId;
    private String name;
    private String path;

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
