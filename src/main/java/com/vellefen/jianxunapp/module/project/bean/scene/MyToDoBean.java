/*
 * A single boolean flag with a getter and setter; it stays false until something sets it.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

/**
 * 当前用户是否为该问题的待处理人
 */
public class MyToDoBean {

    private boolean isMyToDo;

    public boolean isIsMyToDo() {
        return isMyToDo;
    }

    public void setIsMyToDo(boolean isMyToDo) {
        this.isMyToDo = isMyToDo;
    }
}
