/*
 * Models one province as a name plus a list of CityAreaBean children, forming a two-level area
 * tree. The setter stores the list reference and the getter returns it, so changes made through
 * either side are shared.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.util.List;

public class ProvinceAreaBean {


    private String name;
    private List<CityAreaBean> childList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityAreaBean> getChildList() {
        return childList;
    }

    public void setChildList(List<CityAreaBean> childList) {
        this.childList = childList;
    }

    @Override
    public String toString() {
        // A null childList prints as the text null.
        return "ProvinceAreaBean{" +
                "name='" + name + '\'' +
                ", childList=" + childList +
                '}';
    }
}
