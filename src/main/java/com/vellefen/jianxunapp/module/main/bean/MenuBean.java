/*
 * Plain holder for one menu entry from the server: an id and a display name, set and read through
 * plain accessors.
 */
package com.vellefen.jianxunapp.module.main.bean;

/**
 * 用户菜单（privilege/getUserMenuList）
 */
public class MenuBean {

    private String menuId;
    private String menuName;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
