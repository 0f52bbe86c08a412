/*
 * A province-level area with its code and the list of cities under it.
 */
package com.vellefen.jianxunapp.module.library.bean;

import java.util.List;

/**
 * 省级地区及其下属城市
 */
public class AreaAndCityBean {

    private String name;
    private String areaCode;
    /**
     * Holds the cities under this area; stays null unless set.
     */
    private List<AreaBean> childList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public List<AreaBean> getChildList() {
        return childList;
    }

    public void setChildList(List<AreaBean> childList) {
        this.childList = childList;
    }

    /**
     * 地区选择器里显示的文字
     */
    public String getPickerViewText() {
        // Gives the area name as the label shown in the area picker.
        return name;
    }
}
