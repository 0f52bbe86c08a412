/*
 * Pairs a list of CreateGroupBean with a list of CreateItemBean; nothing here ties a group to its
 * items or keeps the two lists in step.
 */
package com.vellefen.jianxunapp.module.project.bean;

import java.util.List;

public class CreatePageBean {
    private List<CreateGroupBean> groupBeanList;
    private List<CreateItemBean> itemBeanList;

    public List<CreateGroupBean> getGroupBeanList() {
        return groupBeanList;
    }

    public void setGroupBeanList(List<CreateGroupBean> groupBeanList) {
        this.groupBeanList = groupBeanList;
    }

    public List<CreateItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public void setItemBeanList(List<CreateItemBean> itemBeanList) {
        this.itemBeanList = itemBeanList;
    }


    @Override
    public String toString() {
        // Prints both lists through their elements' toString methods; an unset list shows as null.
        return "CreatePageBean{" +
                "groupBeanList=" + groupBeanList +
                ", itemBeanList=" + itemBeanList +
                '}';
    }
}
