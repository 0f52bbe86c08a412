/*
 * Models a meeting's details in two parts, the meeting information and the attending members.
 * MeetingInfoBean holds the title, place, content, start and end times, creator, hosts and
 * attachments, and its hosts use the same MemberListBean type as attendees. MemberInfoBean splits
 * attendees into per-organization groups, each OrgMembersBean carrying project and organization
 * ids, role flags and a member list, plus one flat list of outside members. The nested types are
 * static, so they are referenced by path, such as MemberInfoBean.OrgMembersBean.MemberListBean,
 * without an outer instance. Only OrgMembersBean and MemberListBean are Serializable.
 */
package com.vellefen.jianxunapp.module.project.bean.notice;

import java.io.Serializable;
import java.util.List;

/**
 * 会议详情：会议信息和参会成员
 */
public class AddNoticeBean {

    /**
     * Both parts start null until set, so reading attendees through memberInfo needs a null check
     * first.
     */
    private MeetingInfoBean meetingInfo;
    private MemberInfoBean memberInfo;

    public MeetingInfoBean getMeetingInfo() {
        return meetingInfo;
    }

    public void setMeetingInfo(MeetingInfoBean meetingInfo) {
        this.meetingInfo = meetingInfo;
    }

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * 会议信息
     */
    public static class MeetingInfoBean {

        /**
         * Every field is a string or a list, and the begin and end times are neither parsed nor
         * compared here.
         */
        private String meetingId;
        private String meetingTitle;
        private String meetingPlace;
        private String meetingContent;
        private String meetingBeginTime;
        private String meetingEndTime;
        private String creatorName;
        private String createTime;
        /**
         * Hosts reuse the attendee type, so a host carries memberId, userId, name, readState and
         * isCanDeleted just like any attendee.
         */
        private List<MemberInfoBean.OrgMembersBean.MemberListBean> holders;
        /**
         * Attachments use AttachBean from the same package, whose int type code separates
         * documents, images and video.
         */
        private List<AttachBean> attachList;

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public String getMeetingTitle() {
            return meetingTitle;
        }

        public void setMeetingTitle(String meetingTitle) {
            this.meetingTitle = meetingTitle;
        }

        public String getMeetingPlace() {
            return meetingPlace;
        }

        public void setMeetingPlace(String meetingPlace) {
            this.meetingPlace = meetingPlace;
        }

        public String getMeetingContent() {
            return meetingContent;
        }

        public void setMeetingContent(String meetingContent) {
            this.meetingContent = meetingContent;
        }

        public String getMeetingBeginTime() {
            return meetingBeginTime;
        }

        public void setMeetingBeginTime(String meetingBeginTime) {
            this.meetingBeginTime = meetingBeginTime;
        }

        public String getMeetingEndTime() {
            return meetingEndTime;
        }

        public void setMeetingEndTime(String meetingEndTime) {
            this.meetingEndTime = meetingEndTime;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<MemberInfoBean.OrgMembersBean.MemberListBean> getHolders() {
            return holders;
        }

        public void setHolders(List<MemberInfoBean.OrgMembersBean.MemberListBean> holders) {
            this.holders = holders;
        }

        public List<AttachBean> getAttachList() {
            return attachList;
        }

        public void setAttachList(List<AttachBean> attachList) {
            this.attachList = attachList;
        }
    }

    /**
     * 参会成员：组织内成员和外部人员
     */
    public static class MemberInfoBean {

        /**
         * Organization members are grouped by organization, while outside members form one flat
         * list of the same member type. Counting all attendees therefore means summing each
         * group's memberList size plus the otherMembers size; for example, groups of 4 and 3 plus
         * 2 outsiders give 9.
         */
        private List<OrgMembersBean> orgMembers;
        private List<OrgMembersBean.MemberListBean> otherMembers;

        public List<OrgMembersBean> getOrgMembers() {
            return orgMembers;
        }

        public void setOrgMembers(List<OrgMembersBean> orgMembers) {
            this.orgMembers = orgMembers;
        }

        public List<OrgMembersBean.MemberListBean> getOtherMembers() {
            return otherMembers;
        }

        public void setOtherMembers(List<OrgMembersBean.MemberListBean> otherMembers) {
            this.otherMembers = otherMembers;
        }

        /**
         * 一个组织的参会成员；orgRole、isCanAssign、isMyOrg 见 NoticeMemAdapter
         */
        public static class OrgMembersBean implements Serializable {

            /**
             * Each group repeats the project id and name next to its organization id, so groups
             * from different projects can sit in one list.
             */
            private String projectId;
            private String proName;
            private String orgId;
            private String orgName;
            /**
             * The role and the two flags are strings, and their values are not interpreted in this
             * class.
             */
            private String orgRole;
            private String isCanAssign;
            private String isMyOrg;
            /**
             * This class is Serializable, so serializing a group also serializes this list and
             * each MemberListBean in it, which that type allows.
             */
            private List<MemberListBean> memberList;

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getProName() {
                return proName;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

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

            public String getOrgRole() {
                return orgRole;
            }

            public void setOrgRole(String orgRole) {
                this.orgRole = orgRole;
            }

            public String getIsCanAssign() {
                return isCanAssign;
            }

            public void setIsCanAssign(String isCanAssign) {
                this.isCanAssign = isCanAssign;
            }

            public String getIsMyOrg() {
                return isMyOrg;
            }

            public void setIsMyOrg(String isMyOrg) {
                this.isMyOrg = isMyOrg;
            }

            public List<MemberListBean> getMemberList() {
                return memberList;
            }

            public void setMemberList(List<MemberListBean> memberList) {
                this.memberList = memberList;
            }

            /**
             * 参会成员；readState 1 为已读
             */
            public static class MemberListBean implements Serializable {

                /**
                 * memberId and userId are two separate strings, and nothing here keeps them
                 * consistent with each other.
                 */
                private String memberId;
                private String userId;
                private String name;
                /**
                 * readState is an int that defaults to 0, so a member whose state was never set
                 * reads as unread.
                 */
                private int readState;
                /**
                 * isCanDeleted is a string flag whose value is not checked here.
                 */
                private String isCanDeleted;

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

                public int getReadState() {
                    return readState;
                }

                public void setReadState(int readState) {
                    this.readState = readState;
                }

                public String getIsCanDeleted() {
                    return isCanDeleted;
                }

                public void setIsCanDeleted(String isCanDeleted) {
                    this.isCanDeleted = isCanDeleted;
                }
            }
        }
    }
}
