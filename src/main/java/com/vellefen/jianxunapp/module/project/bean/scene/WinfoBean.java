/*
 * Models a two-level list: the outer list holds named groups, and each group holds its own list of
 * members. Both levels use a field named memberList, so WinfoBean.getMemberList and
 * MemberListBeanX.getMemberList return different element types. Each member carries two separate
 * ids and a selected flag that is not part of the group data.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

import java.util.List;

/**
 * 可指派人员：按分组（如部门）列出成员；成员的 _id 为处理人id，omId 为组织成员id，
 * selected 只在选择界面里用来标记选中
 */
public class WinfoBean {

    private List<MemberListBeanX> memberList;

    public List<MemberListBeanX> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberListBeanX> memberList) {
        this.memberList = memberList;
    }

    public static class MemberListBeanX {

        private String name;
        /**
         * The members of this group; like the outer list, it is null until set.
         */
        private List<MemberListBean> memberList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<MemberListBean> memberList) {
            this.memberList = memberList;
        }

        public static class MemberListBean {

            private String _id;
            /**
             * Kept separate from _id, so callers must choose which id a request needs.
             */
            private String omId;
            private String name;
            /**
             * False by default, so every member starts unselected until a screen sets it.
             */
            private boolean selected;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getOmId() {
                return omId;
            }

            public void setOmId(String omId) {
                this.omId = omId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
