/*
 * Groups members under a department for a tree widget. The department node and each member both
 * implement LayoutItemType and return item_dept_name and item_member_name, so the widget can pick
 * a row layout for each item. Member selection is a boolean kept on each member object and is
 * false by default. The fields match OrgMemberListInfo, but the types are distinct, so data must
 * be copied between them rather than cast.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.trees.LayoutItemType;

import java.util.List;

/**
 * 筛选时的组织人员：按部门分组的成员
 */
public class ScreenOrgMemberListInfo implements LayoutItemType {

    private String departmentName;
    private List<MemberListBean> memberList;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dept_name;
    }

    /**
     * 部门成员（checked 为本地选择状态）
     */
    public static class MemberListBean implements LayoutItemType {

        private String memberUid;
        private String memberName;
        /**
         * Changing it on one member leaves the other members and the department node untouched;
         * the department has no selected state, so an "all selected" view must be computed from
         * memberList.
         */
        private boolean checked;

        public String getMemberUid() {
            return memberUid;
        }

        public void setMemberUid(String memberUid) {
            this.memberUid = memberUid;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_member_name;
        }
    }
}
