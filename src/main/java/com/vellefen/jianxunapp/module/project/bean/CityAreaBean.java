/*
 * Holds one area name with a list of CountyAreaBean children, as in the sample where a list of
 * districts sits under one name; the accessors store values as given.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.util.List;

public class CityAreaBean {

    /**
     * name : 市辖区
     * childList : [{"code":"","name":"东城区","parentCode":"1101"},{"code":"","name":"西城区","parentCode":"1101"},{"code":"","name":"朝阳区","parentCode":"1101"},{"code":"","name":"丰台区","parentCode":"1101"},{"code":"","name":"石景山区","parentCode":"1101"},{"code":"","name":"海淀区","parentCode":"1101"},{"code":"","name":"门头沟区","parentCode":"1101"},{"code":"","name":"房山区","parentCode":"1101"},{"code":"","name":"通州区","parentCode":"1101"},{"code":"","name":"顺义区","parentCode":"1101"},{"code":"","name":"昌平区","parentCode":"1101"},{"code":"","name":"大兴区","parentCode":"1101"},{"code":"","name":"怀柔区","parentCode":"1101"},{"code":"","name":"平谷区","parentCode":"1101"}]
     */

    private String name;
    /**
     * Stays null when no child list has been set.
     */
    private List<CountyAreaBean> childList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CountyAreaBean> getChildList() {
        return childList;
    }

    public void setChildList(List<CountyAreaBean> childList) {
        this.childList = childList;
    }

    @Override
    public String toString() {
        // Prints the children through the list's own toString, which calls each CountyAreaBean's
        // toString, or prints the word null when the list is unset.
        return "CityAreaBean{" +
                "name='" + name + '\'' +
                ", childList=" + childList +
                '}';
    }
}
