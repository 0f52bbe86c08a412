/*
 * Models the province, city and district tree used by a picker: each province holds its cities,
 * and each city holds a list of district names.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.util.List;

/**
 * 省市区选择数据：省名及其城市，城市下为区县名称
 */
public class JsonBean {

    private String name;
    private List<CityBean> city;

    /**
     * The city list is held in the field named city. The class has no setters, so its fields can
     * only be assigned inside the class or reflectively.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * 选择器显示的文字
     */
    public String getPickerViewText() {
        return name;
    }

    /**
     * 城市及其区县
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
