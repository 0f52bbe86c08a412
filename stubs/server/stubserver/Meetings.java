package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Meeting notices: publish, edit, cancel and renew, their hosts and members.
 *
 * <p>publish and republish send only the meeting's text and times; its people come from the
 * caller's temporary list, which saveOrgMember (operateType 1 members, 0 hosts), setHolder,
 * saveOtherMember and removeMember (operateType 0 organisation member, 1 other, 2 host) build and
 * getTempMembers shows; prepare("") empties it for a new meeting, prepare(meetingId) loads that
 * meeting's people into it for editing (creator only).
 *
 * <p>A meeting row: meetingId, creator (user id), creatorName, createTime, meetingTitle,
 * meetingPlace, meetingContent, meetingBeginTime, meetingEndTime ("yyyy-MM-dd HH:mm"),
 * meetingState (0, or 1 cancelled), holders, orgMembers, otherMembers (lists of entries),
 * attachList. An entry: memberId (the organisation member's orgMemberId, or a new id for someone
 * outside), userId ("" for a phone with no account), name, phone, projectId, proName, orgId,
 * orgName, readState (1 once they opened it).
 *
 * <p>newSearch operateType "0" lists the meetings whose end time has not passed (cancelled ones
 * too: the current list offers the creator to renew them), "1" the others. A user sees the
 * meetings they created, attend, or that a member of an organisation they lead attends (下属).
 * createType: 0 all, 1 mine, 2 not mine; attendType: 0 all, 1 I attend, 2 and 3 my organisation's
 * people attend (the stand-in's organisations have one level below the leadership). Publishing
 * makes a notice (kind 1, businessId the meeting id) for each member with an account; checkDetail
 * marks it read.
 */
public class Meetings {

    private static final String TIME = "yyyy-MM-dd HH:mm";

    private final StubServer server;
    private final List<JSONObject> meetings = new ArrayList<>();
    private final Map<String, JSONObject> temps = new HashMap<>();

    Meetings(StubServer server) {
        this.server = server;

        server.user("meeting/getMyInPro.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject project : server.module(Projects.class).projectsOf(call.userId())) {
                rows.add(StubServer.row("projectId", project.getString("projectId"), "proName", project.getString("proName")));
            }
            return StubServer.list(rows);
        });
        server.user("meeting/getProjectInfo.do", call -> {
            String projectId = call.get("projectId");
            if (!server.module(Projects.class).isIn(projectId, call.userId())) return StubServer.fail("您不在该项目中");
            JSONObject temp = temp(call.userId());
            List<String> selected = ids(temp.getJSONArray("1".equals(call.get("operateType")) ? "orgMembers" : "holders"), "memberId");
            List<JSONObject> orgList = new ArrayList<>();
            for (JSONObject org : server.module(Orgs.class).orgsOfProject(projectId)) orgList.add(tree(org, selected, "memberId"));
            List<JSONObject> rows = new ArrayList<>();
            rows.add(StubServer.row("projectId", projectId, "orgList", orgList));
            return StubServer.list(rows);
        });
        server.user("meeting/temp/saveOrgMember.do", call -> {
            JSONObject json = JSON.parseObject(call.get("memberJson"));
            boolean hosts = "0".equals(call.get("operateType"));
            JSONArray list = temp(call.userId()).getJSONArray(hosts ? "holders" : "orgMembers");
            JSONArray orgList = json == null ? null : json.getJSONArray("orgList");
            if (orgList == null) return StubServer.fail("请选择人员");
            for (int i = 0; i < orgList.size(); i++) {
                JSONObject org = orgList.getJSONObject(i);
                replaceOrg(list, org.getString("orgId"), selected(org));
            }
            return StubServer.ok();
        });
        server.user("meeting/setHolder.do", call -> {
            JSONObject holder = JSON.parseObject(call.get("holderJson"));
            JSONObject member = holder == null ? null : server.module(Orgs.class).member(holder.getString("orgMemberId"));
            if (member == null) return StubServer.fail("成员不存在");
            JSONArray holders = temp(call.userId()).getJSONArray("holders");
            if (!ids(holders, "memberId").contains(member.getString("orgMemberId"))) holders.add(entry(member));
            return StubServer.ok();
        });
        server.user("meeting/temp/getTempMembers.do", call -> {
            JSONObject temp = temp(call.userId());
            List<JSONObject> rows = new ArrayList<>();
            rows.add(StubServer.row(
                    "holders", views(temp.getJSONArray("holders"), null),
                    "orgMembers", groups(temp.getJSONArray("orgMembers"), null, null),
                    "otherMembers", views(temp.getJSONArray("otherMembers"), null)));
            return StubServer.list(rows);
        });
        server.user("meeting/temp/removeMember.do", call -> {
            String list = "1".equals(call.get("operateType")) ? "otherMembers" : "2".equals(call.get("operateType")) ? "holders" : "orgMembers";
            if (!remove(temp(call.userId()).getJSONArray(list), call.get("memberId"))) return StubServer.fail("成员不存在");
            return StubServer.ok();
        });
        server.user("meeting/getUserByPhone.do", call -> {
            JSONObject user = server.module(Users.class).byPhone(call.get("phone").trim());
            List<JSONObject> rows = new ArrayList<>();
            if (user != null) {
                rows.add(StubServer.row("userId", user.getString("userId"), "name", user.getString("name"), "phone", user.getString("phone")));
            }
            return StubServer.list(rows);
        });
        server.user("meeting/temp/saveOtherMember.do", call -> {
            String phone = call.get("phone").trim();
            if (phone.isEmpty()) return StubServer.fail("请输入手机号");
            JSONArray others = temp(call.userId()).getJSONArray("otherMembers");
            if (ids(others, "phone").contains(phone)) return StubServer.fail("该人员已添加");
            JSONObject user = server.module(Users.class).byPhone(phone);
            others.add(StubServer.row(
                    "memberId", StubServer.newId(),
                    "userId", user == null ? "" : user.getString("userId"),
                    "name", call.get("name").trim().isEmpty() ? phone : call.get("name").trim(),
                    "phone", phone,
                    "projectId", "", "proName", "", "orgId", "", "orgName", "",
                    "readState", 0));
            return StubServer.ok();
        });

        // ---------------------------------------------------------------- meetings
        server.user("meeting/prepare.do", call -> {
            String meetingId = call.get("meetingId");
            JSONObject temp = newTemp(meetingId);
            if (!meetingId.isEmpty()) {
                JSONObject meeting = meeting(meetingId);
                if (meeting == null || !call.userId().equals(meeting.getString("creator"))) return StubServer.fail("无权修改该会议");
                for (String list : new String[]{"holders", "orgMembers", "otherMembers"}) {
                    temp.put(list, JSON.parseArray(meeting.getJSONArray(list).toJSONString()));
                }
            }
            temps.put(call.userId(), temp);
            return StubServer.ok();
        });
        server.user("meeting/publish.do", call -> {
            JSONObject info = JSON.parseObject(call.get("meetingJson"));
            JSONObject temp = temp(call.userId());
            String wrong = check(info, temp);
            if (wrong != null) return StubServer.fail(wrong);
            JSONObject meeting = StubServer.row(
                    "meetingId", StubServer.newId(),
                    "creator", call.userId(),
                    "creatorName", call.user.getString("name"),
                    "createTime", new SimpleDateFormat(TIME).format(new Date()),
                    "meetingState", 0,
                    "attachList", new JSONArray());
            fill(meeting, info, temp);
            meetings.add(0, meeting);
            temps.remove(call.userId());
            notifyMembers(meeting);
            return StubServer.ok();
        });
        server.user("meeting/republish.do", call -> {
            JSONObject info = JSON.parseObject(call.get("meetingJson"));
            JSONObject meeting = info == null ? null : meeting(info.getString("meetingId"));
            if (meeting == null || !call.userId().equals(meeting.getString("creator"))) return StubServer.fail("无权修改该会议");
            JSONObject temp = temp(call.userId());
            if (!meeting.getString("meetingId").equals(temp.getString("meetingId"))) return StubServer.fail("请重新进入编辑");
            String wrong = check(info, temp);
            if (wrong != null) return StubServer.fail(wrong);
            fill(meeting, info, temp);
            temps.remove(call.userId());
            notifyMembers(meeting);
            return StubServer.ok();
        });
        server.user("meeting/cancelOrRenew.do", call -> {
            JSONObject meeting = meeting(call.get("meetingId"));
            if (meeting == null || !call.userId().equals(meeting.getString("creator"))) return StubServer.fail("只有发起人可以取消或重启会议");
            String type = call.get("operateType");
            if (!"0".equals(type) && !"1".equals(type)) return StubServer.fail("参数错误");
            if (past(meeting)) return StubServer.fail("会议已结束");
            meeting.put("meetingState", "0".equals(type) ? 1 : 0);
            return StubServer.ok();
        });
        server.user("meeting/newSearch.do", this::search);
        server.user("meeting/getMeetingInfo.do", call -> {
            JSONObject meeting = meeting(call.get("meetingId"));
            if (meeting == null || !visible(meeting, call.userId())) return StubServer.fail("会议不存在");
            List<JSONObject> rows = new ArrayList<>();
            rows.add(info(meeting));
            return StubServer.list(rows);
        });
        server.user("meeting/checkDetail.do", call -> {
            JSONObject meeting = meeting(call.get("meetingId"));
            if (meeting == null || !visible(meeting, call.userId())) return StubServer.fail("会议不存在");
            for (JSONObject entry : entries(meeting)) {
                if (call.userId().equals(entry.getString("userId"))) entry.put("readState", 1);
            }
            server.module(Notices.class).read(call.userId(), 1, meeting.getString("meetingId"));
            List<JSONObject> rows = new ArrayList<>();
            rows.add(StubServer.row(
                    "meetingInfo", info(meeting),
                    "memberInfo", StubServer.row(
                            "orgMembers", groups(meeting.getJSONArray("orgMembers"), call.userId(), meeting),
                            "otherMembers", views(meeting.getJSONArray("otherMembers"), null))));
            return StubServer.list(rows);
        });
        server.user("meeting/deleteMember.do", call -> {
            JSONObject meeting = meeting(call.get("meetingId"));
            if (meeting == null) return StubServer.fail("会议不存在");
            for (Object one : meeting.getJSONArray("orgMembers")) {
                JSONObject entry = (JSONObject) one;
                if (entry.getString("memberId").equals(call.get("memberId"))) {
                    if (!canDelete(entry, call.userId())) return StubServer.fail("无权移除该参会人员");
                    meeting.getJSONArray("orgMembers").remove(entry);
                    return StubServer.ok();
                }
            }
            return StubServer.fail("成员不存在");
        });
        server.user("meeting/assignMember.do", call -> {
            JSONObject org = server.module(Orgs.class).org(call.get("orgId"));
            if (org == null || server.module(Orgs.class).roleOf(call.get("orgId"), call.userId()) > Orgs.ROLE_LEADER) {
                return StubServer.fail("无权指派该组织成员");
            }
            List<String> userIds = new ArrayList<>();
            JSONArray ids = JSON.parseArray(call.get("idsJson"));
            if (ids != null) for (Object id : ids) userIds.add(String.valueOf(id));
            List<JSONObject> rows = new ArrayList<>();
            rows.add(tree(org, userIds, "userId"));
            return StubServer.list(rows);
        });
        server.user("meeting/saveAssignMember.do", call -> {
            JSONObject meeting = meeting(call.get("meetingId"));
            JSONObject org = JSON.parseObject(call.get("memberJson"));
            if (meeting == null || org == null) return StubServer.fail("会议不存在");
            if (server.module(Orgs.class).roleOf(org.getString("orgId"), call.userId()) > Orgs.ROLE_LEADER) {
                return StubServer.fail("无权指派该组织成员");
            }
            replaceOrg(meeting.getJSONArray("orgMembers"), org.getString("orgId"), selected(org));
            notifyMembers(meeting);
            return StubServer.ok();
        });
    }

    // ==================================================================== public API

    /**
     * A meeting published by CREATOR (as publish makes it, with its notices): MEMBERS are
     * organisation member rows of {@link Orgs}, the first of them its host.
     */
    public JSONObject add(JSONObject creator, String title, String place, String begin, String end, List<JSONObject> members) {
        JSONObject temp = newTemp("");
        temp.getJSONArray("holders").add(entry(members.get(0)));
        for (JSONObject member : members) temp.getJSONArray("orgMembers").add(entry(member));
        JSONObject meeting = StubServer.row(
                "meetingId", StubServer.newId(),
                "creator", creator.getString("userId"),
                "creatorName", creator.getString("name"),
                "createTime", new SimpleDateFormat(TIME).format(new Date()),
                "meetingState", 0,
                "attachList", new JSONArray());
        fill(meeting, StubServer.row("meetingTitle", title, "meetingPlace", place, "meetingContent", title,
                "meetingBeginTime", begin, "meetingEndTime", end), temp);
        meetings.add(0, meeting);
        notifyMembers(meeting);
        return meeting;
    }

    /** The meeting with this id (its stored row), or null. */
    public JSONObject meeting(String meetingId) {
        for (JSONObject meeting : meetings) {
            if (meeting.getString("meetingId").equals(meetingId)) return meeting;
        }
        return null;
    }

    /** Every meeting (stored rows), newest first. */
    public List<JSONObject> all() {
        return meetings;
    }

    /** Adds an attachment (attachType 0 document, 1 picture, 2 or 3 video) to a meeting. */
    public void attach(String meetingId, String name, String filePath, int attachType) {
        meeting(meetingId).getJSONArray("attachList").add(StubServer.row("name", name, "filePath", filePath, "attachType", attachType));
    }

    /** The user ids of a meeting's people (hosts, organisation members, others with an account). */
    public List<String> userIdsOf(JSONObject meeting) {
        List<String> ids = new ArrayList<>();
        for (JSONObject entry : entries(meeting)) {
            String id = entry.getString("userId");
            if (!id.isEmpty() && !ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    // ==================================================================== inside

    private JSONObject newTemp(String meetingId) {
        return StubServer.row("meetingId", meetingId, "holders", new JSONArray(), "orgMembers", new JSONArray(), "otherMembers", new JSONArray());
    }

    private JSONObject temp(String userId) {
        return temps.computeIfAbsent(userId, id -> newTemp(""));
    }

    /** Every entry of the meeting: hosts, organisation members, others (a host who is also a member twice). */
    private static List<JSONObject> entries(JSONObject meeting) {
        List<JSONObject> rows = new ArrayList<>();
        for (String list : new String[]{"holders", "orgMembers", "otherMembers"}) {
            for (Object one : meeting.getJSONArray(list)) rows.add((JSONObject) one);
        }
        return rows;
    }

    private static List<String> ids(JSONArray list, String field) {
        List<String> ids = new ArrayList<>();
        for (Object one : list) ids.add(((JSONObject) one).getString(field));
        return ids;
    }

    private static boolean remove(JSONArray list, String memberId) {
        for (Object one : list) {
            if (((JSONObject) one).getString("memberId").equals(memberId)) {
                list.remove(one);
                return true;
            }
        }
        return false;
    }

    /** An organisation member as an entry. */
    private JSONObject entry(JSONObject member) {
        Orgs orgs = server.module(Orgs.class);
        JSONObject org = orgs.org(member.getString("projectOrgId"));
        JSONObject project = org == null ? null : server.module(Projects.class).project(org.getString("projectId"));
        return StubServer.row(
                "memberId", member.getString("orgMemberId"),
                "userId", orgs.uidOf(member),
                "name", member.getString("memberName"),
                "phone", member.getString("memberPhone"),
                "projectId", project == null ? "" : project.getString("projectId"),
                "proName", project == null ? "" : project.getString("proName"),
                "orgId", member.getString("projectOrgId"),
                "orgName", org == null ? "" : org.getString("orgName"),
                "readState", 0);
    }

    /** The members ticked ("isSelect" "Y") in an organisation of the tree the app sends back. */
    private List<JSONObject> selected(JSONObject org) {
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> picked = new ArrayList<>();
        JSONArray leaders = org.getJSONArray("orgLeaderList");
        if (leaders != null) for (Object one : leaders) picked.add((JSONObject) one);
        JSONArray depts = org.getJSONArray("departmentList");
        if (depts != null) {
            for (Object dept : depts) {
                JSONArray list = ((JSONObject) dept).getJSONArray("memberList");
                if (list != null) for (Object one : list) picked.add((JSONObject) one);
            }
        }
        List<String> taken = new ArrayList<>();
        for (JSONObject one : picked) {
            JSONObject member = server.module(Orgs.class).member(one.getString("memberId"));
            if ("Y".equals(one.getString("isSelect")) && member != null && !taken.contains(one.getString("memberId"))) {
                taken.add(one.getString("memberId"));
                rows.add(entry(member));
            }
        }
        return rows;
    }

    /** Replaces an organisation's entries in LIST by CHOSEN, keeping the read state of those who stay. */
    private static void replaceOrg(JSONArray list, String orgId, List<JSONObject> chosen) {
        Map<String, Integer> read = new HashMap<>();
        for (Object one : new ArrayList<>(list)) {
            JSONObject entry = (JSONObject) one;
            if (entry.getString("orgId").equals(orgId)) {
                read.put(entry.getString("memberId"), entry.getIntValue("readState"));
                list.remove(entry);
            }
        }
        for (JSONObject entry : chosen) {
            entry.put("readState", read.getOrDefault(entry.getString("memberId"), 0));
            list.add(entry);
        }
    }

    /** An organisation as the app's member tree (OrgListBean), ticking the members whose FIELD is in SELECTED. */
    private JSONObject tree(JSONObject org, List<String> selected, String field) {
        Orgs orgs = server.module(Orgs.class);
        String orgId = org.getString("projectOrgId");
        List<JSONObject> leaders = new ArrayList<>();
        for (JSONObject member : orgs.membersOf(orgId)) {
            if (member.getString("departmentId").isEmpty()) leaders.add(node(member, selected, field));
        }
        List<JSONObject> depts = new ArrayList<>();
        for (JSONObject dept : orgs.departmentsOf(orgId)) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject member : orgs.membersOf(orgId)) {
                if (dept.getString("departmentId").equals(member.getString("departmentId"))) list.add(node(member, selected, field));
            }
            depts.add(StubServer.row("departmentId", dept.getString("departmentId"), "departmentName", dept.getString("departmentName"), "memberList", list));
        }
        return StubServer.row("orgId", orgId, "orgName", org.getString("orgName"), "orgLeaderList", leaders, "departmentList", depts);
    }

    private JSONObject node(JSONObject member, List<String> selected, String field) {
        String uid = server.module(Orgs.class).uidOf(member);
        String key = "userId".equals(field) ? uid : member.getString("orgMemberId");
        return StubServer.row("memberId", member.getString("orgMemberId"), "userId", uid, "name", member.getString("memberName"),
                "isSelect", selected.contains(key) ? "Y" : "N");
    }

    /** Entries as MemberListBean rows; VIEWER null for the caller's own temporary list. */
    private List<JSONObject> views(JSONArray list, String viewer) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object one : list) {
            JSONObject entry = (JSONObject) one;
            rows.add(StubServer.row(
                    "memberId", entry.getString("memberId"),
                    "userId", entry.getString("userId"),
                    "name", entry.getString("name"),
                    "readState", entry.getIntValue("readState"),
                    "isCanDeleted", viewer == null || canDelete(entry, viewer) ? "Y" : "N"));
        }
        return rows;
    }

    /** Organisation members grouped by organisation (OrgMembersBean rows) as VIEWER sees them. */
    private List<JSONObject> groups(JSONArray list, String viewer, JSONObject meeting) {
        Map<String, JSONArray> byOrg = new LinkedHashMap<>();
        for (Object one : list) {
            byOrg.computeIfAbsent(((JSONObject) one).getString("orgId"), id -> new JSONArray()).add(one);
        }
        Orgs orgs = server.module(Orgs.class);
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, JSONArray> group : byOrg.entrySet()) {
            JSONObject first = group.getValue().getJSONObject(0);
            int role = viewer == null ? Orgs.ROLE_CREATOR : orgs.roleOf(group.getKey(), viewer);
            boolean open = meeting == null || (meeting.getIntValue("meetingState") == 0 && !past(meeting));
            rows.add(StubServer.row(
                    "projectId", first.getString("projectId"),
                    "proName", first.getString("proName"),
                    "orgId", group.getKey(),
                    "orgName", first.getString("orgName"),
                    "orgRole", String.valueOf(role),
                    "isCanAssign", role <= Orgs.ROLE_LEADER && open && viewer != null ? "Y" : "N",
                    "isMyOrg", role != Orgs.ROLE_NONE ? "Y" : "N",
                    "memberList", views(group.getValue(), viewer)));
        }
        return rows;
    }

    /** Whether VIEWER may take ENTRY out of a published meeting: they lead its organisation and it is not them. */
    private boolean canDelete(JSONObject entry, String viewer) {
        return !viewer.equals(entry.getString("userId"))
                && server.module(Orgs.class).roleOf(entry.getString("orgId"), viewer) <= Orgs.ROLE_LEADER;
    }

    private static String check(JSONObject info, JSONObject temp) {
        if (info == null || empty(info.getString("meetingTitle"))) return "会议名称不能为空";
        if (empty(info.getString("meetingBeginTime"))) return "请选择开始时间";
        if (empty(info.getString("meetingEndTime"))) return "请选择结束时间";
        if (info.getString("meetingEndTime").compareTo(info.getString("meetingBeginTime")) < 0) return "结束时间不能早于开始时间";
        if (empty(info.getString("meetingPlace"))) return "会议地址不能为空";
        if (empty(info.getString("meetingContent"))) return "会议议程不能为空";
        if (temp.getJSONArray("holders").isEmpty()) return "请设置参会人员为主持人";
        if (temp.getJSONArray("orgMembers").isEmpty() && temp.getJSONArray("otherMembers").isEmpty()) return "请选择参会人员";
        return null;
    }

    private static void fill(JSONObject meeting, JSONObject info, JSONObject temp) {
        for (String field : new String[]{"meetingTitle", "meetingPlace", "meetingContent", "meetingBeginTime", "meetingEndTime"}) {
            meeting.put(field, info.getString(field).trim());
        }
        for (String list : new String[]{"holders", "orgMembers", "otherMembers"}) {
            meeting.put(list, temp.getJSONArray(list));
        }
    }

    /** A notice for each of the meeting's people with an account who has none for it yet (not its creator). */
    private void notifyMembers(JSONObject meeting) {
        Notices notices = server.module(Notices.class);
        String meetingId = meeting.getString("meetingId");
        for (String userId : userIdsOf(meeting)) {
            if (userId.equals(meeting.getString("creator"))) continue;
            boolean has = false;
            for (JSONObject notice : notices.of(userId)) {
                has |= notice.getIntValue("businessType") == 1 && meetingId.equals(notice.getString("businessId"));
            }
            if (!has) {
                notices.add(userId, 1, "会议通知", meeting.getString("meetingTitle") + "，" + meeting.getString("meetingBeginTime")
                        + "，" + meeting.getString("meetingPlace"), meetingId);
            }
        }
    }

    private static boolean past(JSONObject meeting) {
        return meeting.getString("meetingEndTime").compareTo(new SimpleDateFormat(TIME).format(new Date())) < 0;
    }

    private boolean attends(JSONObject meeting, String userId) {
        return userIdsOf(meeting).contains(userId);
    }

    /** Whether a member of an organisation USERID leads (not USERID) attends. */
    private boolean subordinateAttends(JSONObject meeting, String userId) {
        Orgs orgs = server.module(Orgs.class);
        for (JSONObject entry : entries(meeting)) {
            if (!entry.getString("orgId").isEmpty() && !userId.equals(entry.getString("userId"))
                    && orgs.roleOf(entry.getString("orgId"), userId) <= Orgs.ROLE_DEPUTY) {
                return true;
            }
        }
        return false;
    }

    private boolean visible(JSONObject meeting, String userId) {
        return userId.equals(meeting.getString("creator")) || attends(meeting, userId) || subordinateAttends(meeting, userId);
    }

    private static List<String> types(String json) {
        List<String> types = new ArrayList<>();
        JSONArray array = empty(json) ? null : JSON.parseArray(json);
        if (array != null) for (Object one : array) types.add(String.valueOf(one));
        return types;
    }

    private boolean passes(JSONObject meeting, StubServer.Call call) {
        String me = call.userId();
        List<String> create = types(call.get("createType"));
        if (!create.isEmpty() && !create.contains("0")) {
            boolean mine = me.equals(meeting.getString("creator"));
            if (!(create.contains("1") && mine) && !(create.contains("2") && !mine)) return false;
        }
        List<String> attend = types(call.get("attendType"));
        if (!attend.isEmpty() && !attend.contains("0")) {
            boolean ok = attend.contains("1") && attends(meeting, me);
            ok |= (attend.contains("2") || attend.contains("3")) && subordinateAttends(meeting, me);
            if (!ok) return false;
        }
        if (!meeting.getString("meetingTitle").contains(call.get("meetingTitle").trim())) return false;
        if (!meeting.getString("meetingPlace").contains(call.get("meetingPlace").trim())) return false;
        if (!call.get("beginTime").isEmpty() && meeting.getString("meetingBeginTime").compareTo(call.get("beginTime")) < 0) return false;
        if (!call.get("endTime").isEmpty() && meeting.getString("meetingBeginTime").compareTo(call.get("endTime")) > 0) return false;
        if (!call.get("holder").trim().isEmpty() && !names(meeting.getJSONArray("holders")).contains(call.get("holder").trim())) return false;
        if (!call.get("member").trim().isEmpty()) {
            JSONArray all = new JSONArray();
            all.addAll(entries(meeting));
            return names(all).contains(call.get("member").trim());
        }
        return true;
    }

    private static String names(JSONArray list) {
        StringBuilder names = new StringBuilder();
        for (Object one : list) names.append(((JSONObject) one).getString("name")).append('\n');
        return names.toString();
    }

    private Object search(StubServer.Call call) {
        boolean history = "1".equals(call.get("operateType"));
        List<JSONObject> all = new ArrayList<>();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject meeting : meetings) {
            if (past(meeting) != history || !visible(meeting, call.userId())) continue;
            all.add(meeting);
            if (passes(meeting, call)) rows.add(listRow(meeting, call.userId()));
        }
        int showCount = Math.max(1, call.getInt("showCount", 20));
        int from = Math.min(rows.size(), (Math.max(1, call.getInt("currentPage", 1)) - 1) * showCount);
        List<JSONObject> main = new ArrayList<>();
        main.add(StubServer.row(
                "totalPage", (rows.size() + showCount - 1) / showCount,
                "totalCount", all.size(),
                "totalResult", rows.size(),
                "meetingList", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + showCount)))));
        return StubServer.list(main);
    }

    /** A meeting as a NoticeListBean row for USERID. */
    private JSONObject listRow(JSONObject meeting, String userId) {
        List<String> holders = new ArrayList<>();
        for (Object one : meeting.getJSONArray("holders")) holders.add(((JSONObject) one).getString("name"));
        int read = 0;
        String readState = "0";
        List<JSONObject> people = new ArrayList<>();
        Map<String, Boolean> seen = new HashMap<>();
        for (JSONObject entry : entries(meeting)) {
            if (seen.put(entry.getString("memberId"), true) != null) continue;
            people.add(entry);
            if (entry.getIntValue("readState") == 1) read++;
            if (userId.equals(entry.getString("userId")) && entry.getIntValue("readState") == 1) readState = "1";
        }
        boolean mine = userId.equals(meeting.getString("creator"));
        return StubServer.row(
                "meetingId", meeting.getString("meetingId"),
                "meetingTitle", meeting.getString("meetingTitle"),
                "meetingPlace", meeting.getString("meetingPlace"),
                "meetingBeginTime", meeting.getString("meetingBeginTime"),
                "holders", holders,
                "meetingState", meeting.getIntValue("meetingState"),
                "readState", readState,
                "readNum", read,
                "totalNum", people.size(),
                "isEdit", mine && !past(meeting) && meeting.getIntValue("meetingState") == 0 ? "Y" : "N",
                "isMyCreate", mine ? "Y" : "N",
                "isMyAttend", attends(meeting, userId) ? "Y" : "N");
    }

    /** A meeting as a MeetingInfoBean row. */
    private JSONObject info(JSONObject meeting) {
        JSONObject row = StubServer.row();
        for (String field : new String[]{"meetingId", "meetingTitle", "meetingPlace", "meetingContent", "meetingBeginTime",
                "meetingEndTime", "creatorName", "createTime"}) {
            row.put(field, meeting.getString(field));
        }
        row.put("holders", views(meeting.getJSONArray("holders"), null));
        row.put("attachList", meeting.getJSONArray("attachList"));
        return row;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
