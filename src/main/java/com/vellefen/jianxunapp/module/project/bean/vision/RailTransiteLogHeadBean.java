/*
 * Holds one page as a list of nested items, each a triple of strings for the parameter key, the
 * label and the value. The setter keeps the list reference as given, so edits made to items
 * reached through getItemList are seen by anything else holding that list.
 */
package com.vellefen.jianxunapp.module.project.bean.vision;

import java.util.List;

/**
 * 轨道交通监理日志的一页施工进度，itemList为该页各填写项
 */
public class RailTransiteLogHeadBean {

    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * 填写项：itemParam为提交的参数名，itemName为显示名称，itemValue为填写内容
     */
    public static class ItemListBean {

        private String itemParam;
        private String itemName;
        /**
         * Null until it is filled in or set from data.
         */
        private String itemValue;

        public String getItemParam() {
            return itemParam;
        }

        public void setItemParam(String itemParam) {
            this.itemParam = itemParam;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }
    }
}
