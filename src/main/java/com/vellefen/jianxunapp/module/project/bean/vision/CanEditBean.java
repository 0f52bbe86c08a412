/*
 * Two ints with plain accessors. Both default to 0, which is outside the documented status codes,
 * so an unset status matches none of them.
 */
package com.vellefen.jianxunapp.module.project.bean.vision;

/**
 * 日志可否编辑：status 1可编辑 2只读 3无权限 4未设置参数；role 角色
 */
public class CanEditBean {

    private int status;
    private int role;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
