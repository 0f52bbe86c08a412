/*
 * A city-level area: name and area code, plus the text shown in the picker.
 */
package com.vellefen.jianxunapp.module.library.bean;

/**
 * 市级地区
 */
public class AreaBean {

    private String name;
    private String areaCode;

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

    /**
     * 地区选择器里显示的文字
     */
    public String getPickerViewText() {
        // The picker shows the plain name.
        return name;
    }
}
