/*
 * Wraps a single boolean flag, set at construction and readable through isUpdate.
 */
package com.vellefen.jianxunapp.common.event;

public class UpdateDepartmentEvent {
    private boolean isUpdate;
    public UpdateDepartmentEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
