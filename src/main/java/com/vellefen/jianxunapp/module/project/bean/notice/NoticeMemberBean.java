/*
 * Models a three-level selection tree for one project: organisations hold a leader list and a
 * department list, and each department holds its members. Every node type implements
 * LayoutItemType, so a tree widget can ask each item which layout resource renders it.
 * Organisation and department nodes answer item_dir, while leaders and members answer item_file.
 * Leaders and members carry the same four string fields, with selection kept as a text flag rather
 * than a boolean. Every list starts null and is held by reference, not copied.
 */
package com.vellefen.jianxunapp.module.project.bean.notice;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.trees.LayoutItemType;

import java.util.List;

/**
 * 选人树：项目下的组织、领导、部门和成员
 */
public class NoticeMemberBean {

    /**
     * Only the root carries the project id, and no child node has one, so code that starts from a
     * node deep in the tree must keep hold of this root to know the project.
     */
    private String projectId;
    private List<OrgListBean> orgList;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public List<OrgListBean> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<OrgListBean> orgList) {
        this.orgList = orgList;
    }

    /**
     * 组织
     */
    public static class OrgListBean implements LayoutItemType {
        /**
         * Returns the container layout, which DepartmentListBean also returns, so organisations
         * and departments render alike and only leaders and members use the leaf layout.
         */
        @Override
        public int getLayoutId() {
            return R.layout.item_dir;
        }


        private String orgId;
        private String orgName;
        /**
         * Leaders hang directly under the organisation, beside its departments, and not inside any
         * department, so a walk over the tree has to visit both lists.
         */
        private List<OrgLeaderListBean> orgLeaderList;
        /**
         * Each department carries its own member list, which forms the third level of the tree;
         * null until set.
         */
        private List<DepartmentListBean> departmentList;

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public List<OrgLeaderListBean> getOrgLeaderList() {
            return orgLeaderList;
        }

        public void setOrgLeaderList(List<OrgLeaderListBean> orgLeaderList) {
            this.orgLeaderList = orgLeaderList;
        }

        public List<DepartmentListBean> getDepartmentList() {
            return departmentList;
        }

        public void setDepartmentList(List<DepartmentListBean> departmentList) {
            this.departmentList = departmentList;
        }

        /**
         * 组织领导；isSelect 为 "Y"/"N"
         */
        public static class OrgLeaderListBean implements LayoutItemType {
            /**
             * Leaders use the leaf layout, the same one that department members return.
             */
            @Override
            public int getLayoutId() {
                return R.layout.item_file;
            }


            /**
             * Two separate identifiers are stored, and nothing here derives one from the other, so
             * both must be carried when a leader is copied or sent back.
             */
            private String memberId;
            private String userId;
            private String name;
            /**
             * Kept as a String rather than a boolean, so setIsSelect accepts any text and a fresh
             * node holds null, which matches neither flag; compare with equals.
             */
            private String isSelect;

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }
        }

        /**
         * 部门及其成员
         */
        public static class DepartmentListBean implements LayoutItemType {
            /**
             * Returns the same container layout as organisations.
             */
            @Override
            public int getLayoutId() {
                return R.layout.item_dir;
            }


            private String departmentId;
            private String departmentName;
            /**
             * Null until setMemberList is called, and callers walking the tree must treat that as
             * a department with no members.
             */
            private List<MemberListBean> memberList;

            public String getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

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

            /**
             * 部门成员；isSelect 为 "Y"/"N"
             */
            public static class MemberListBean implements LayoutItemType {
                /**
                 * Members return the same leaf layout as organisation leaders, so both render as
                 * identical rows.
                 */
                @Override
                public int getLayoutId() {
                    return R.layout.item_file;
                }


                /**
                 * Mirrors OrgLeaderListBean field for field, yet the two types are unrelated, so
                 * code that handles both must treat them separately or convert between them.
                 */
                private String memberId;
                private String userId;
                private String name;
                /**
                 * Follows the same text-flag convention as the leader flag; a new member holds
                 * null until it is set.
                 */
                private String isSelect;

                public String getMemberId() {
                    return memberId;
                }

                public void setMemberId(String memberId) {
                    this.memberId = memberId;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(String isSelect) {
                    this.isSelect = isSelect;
                }
            }
        }
    }
}
