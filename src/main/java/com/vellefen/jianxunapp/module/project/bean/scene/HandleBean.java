/*
 * Keeps one assignment record as three strings: the handling type code, the handler's name and the
 * creation time. handleType is text, so compare it with "1" to "4" as strings rather than as ints;
 * a fresh instance holds null, which matches no type.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

/**
 * 检查问题的一条指派记录：处理类型（1 整改，2 复查，3 检查，4 结束）、处理人和时间
 */
public class HandleBean {

    private String handleType;
    private String handlerName;
    private String createTime;

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
