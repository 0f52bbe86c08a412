package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Site checks: problems found on site, their handlers, rectification and review, which
 * organisations may see an organisation's check records, and the storage their photos use.
 *
 * <p>A problem (stored row): id, projectId ("" in the user's own space), orgId (the organisation
 * checked), title, queDesc, requireTime, questionAttr and checkType (codes QUE00x / CT00x; the
 * lists show their names from siteChecks.json), status ("0" to rectify, "1" rectified and waiting
 * for review, "2" reviewed: done), isRead (2 once a review sent it back), creator and userName
 * (the checker), handlerId/handlerName (who rectifies; "" until someone is assigned: then the
 * checker holds it), reviewerId/reviewerName (who reviews; the checker unless reassigned),
 * createTime, pictures (path, size), replies (ReformBean rows), log (HandleBean rows: handleType 3
 * checked, 1 to rectify, 2 to review, 4 done).
 *
 * <p>Whoever holds a problem (isMyToDo: the handler while it is to be rectified, the reviewer while
 * it waits for review) may rectify or review it, or hand it to someone else (saveHandler); each
 * hand-over makes a site-check notice (kind 4, businessId the problem's id) for the new holder.
 * Review status "1" passes it; "2" (what the app sends; "0" in the API's words) sends it back to
 * be rectified by the new required time. assignType is taken as the app sends it ("1"/"2"/"3"):
 * the stage of the problem says whether a handler or a reviewer is being set.
 *
 * <p>An organisation's check records are seen by its members, by the project's manager, and by
 * members of the organisations it has authorised (checkupOrgPermission).
 */
public class SiteChecks {

    private static final String NOTICE_TITLE = "现场检查";

    private final StubServer server;
    private final List<JSONObject> questions = new ArrayList<>();
    /** projectId + "/" + orgId -> ids of the organisations it lets see its check records. */
    private final Map<String, List<String>> grants = new HashMap<>();

    SiteChecks(StubServer server) {
        this.server = server;

        server.user("ck/getMyInPro.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject project : projects().projectsOf(call.userId())) {
                rows.add(StubServer.row("projectId", project.getString("projectId"), "proName", project.getString("proName")));
            }
            return StubServer.list(rows);
        });
        server.user("ck/getOrgList.do", call -> {
            if (projects().project(call.get("projectId")) == null) return StubServer.fail("项目不存在");
            return StubServer.list(orgRows(visibleOrgs(call.get("projectId"), call.userId())));
        });
        server.user("ck/getNotBindOrgs.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject org : orgs().orgsOf(call.userId())) {
                if (!Orgs.inProject(org)) rows.add(org);
            }
            return StubServer.list(orgRows(rows));
        });
        server.user("ck/capacity.do", call -> {
            long bytes = 0;
            for (JSONObject question : questions) {
                if (!question.getString("orgId").equals(call.get("orgId"))) continue;
                for (Object pic : question.getJSONArray("pictures")) bytes += ((JSONObject) pic).getLongValue("size");
                for (Object reply : question.getJSONArray("replies")) {
                    for (Object pic : ((JSONObject) reply).getJSONArray("pictures")) bytes += ((JSONObject) pic).getLongValue("size");
                }
            }
            return StubServer.list(Arrays.asList(StubServer.row(
                    "usedCapacity", String.format(Locale.ROOT, "%.2f", bytes / 1048576.0),
                    "totalCapacity", server.data("siteChecks").getString("totalCapacity"))));
        });
        server.user("ck/inputQuestion.do", this::inputQuestion);
        server.user("ck/checkupQuestionList.do", this::questionList);
        server.user("ck/replyQuestionPage.do", call -> {
            JSONObject question = question(call.get("questionId"));
            if (question == null) return StubServer.fail("问题不存在");
            List<JSONObject> replies = new ArrayList<>();
            for (Object reply : question.getJSONArray("replies")) replies.add(replyView((JSONObject) reply));
            return StubServer.list(Arrays.asList(StubServer.row("question", view(question), "replyVoList", replies)));
        });
        server.user("ck/isMyToDo.do", call -> {
            JSONObject question = question(call.get("questionId"));
            if (question == null) return StubServer.fail("问题不存在");
            return StubServer.ok(StubServer.row("isMyToDo", call.userId().equals(holder(question))));
        });
        server.user("ck/rectifyCheckupQuestion.do", call -> {
            JSONObject question = question(call.get("questionId"));
            if (question == null) return StubServer.fail("问题不存在");
            if (!"0".equals(question.getString("status"))) return StubServer.fail("该问题不在待整改状态");
            if (!call.userId().equals(holder(question))) return StubServer.fail("您不是该问题的整改人");
            if (call.get("replyDesc").trim().isEmpty()) return StubServer.fail("请填写整改描述");
            question.getJSONArray("replies").add(reply(call, 1, ""));
            question.put("status", "1");
            handOver(question, "2", call.user);
            return StubServer.ok();
        });
        server.user("ck/reviewCheckupQuestion.do", call -> {
            JSONObject question = question(call.get("questionId"));
            if (question == null) return StubServer.fail("问题不存在");
            if (!"1".equals(question.getString("status"))) return StubServer.fail("该问题不在待复查状态");
            if (!call.userId().equals(holder(question))) return StubServer.fail("您不是该问题的复查人");
            if (call.get("replyDesc").trim().isEmpty()) return StubServer.fail("请填写复查描述");
            String verdict = call.get("status");
            if ("1".equals(verdict)) {
                question.getJSONArray("replies").add(reply(call, 2, ""));
                question.put("status", "2");
                question.getJSONArray("log").add(logRow("4", question.getString("reviewerName")));
            } else if ("2".equals(verdict) || "0".equals(verdict)) {
                if (call.get("requireTime").trim().isEmpty()) return StubServer.fail("请填写要求时间");
                question.getJSONArray("replies").add(reply(call, 2, call.get("requireTime")));
                question.put("status", "0");
                question.put("isRead", 2);
                question.put("requireTime", call.get("requireTime"));
                handOver(question, "1", call.user);
            } else {
                return StubServer.fail("参数错误");
            }
            return StubServer.ok();
        });
        server.user("ck/saveHandler.do", this::saveHandler);
        server.user("ck/getHandlerList.do", call -> {
            JSONObject question = question(call.get("checkupId"));
            if (question == null) return StubServer.fail("问题不存在");
            return StubServer.list(question.getJSONArray("log").toJavaList(JSONObject.class));
        });
        server.user("ck/assign.do", call -> {
            JSONObject org = orgs().org(call.get("orgId"));
            if (org == null) return StubServer.list(new ArrayList<>());
            return StubServer.list(Arrays.asList(StubServer.row("memberList", memberGroups(org))));
        });
        server.user("ck/isOrgCk.do", call -> {
            JSONObject question = question(call.get("checkupId"));
            if (question == null) return StubServer.fail("问题不存在");
            JSONObject member = orgs().memberOf(question.getString("orgId"), question.getString("creator"));
            JSONObject inspector = member == null ? null : StubServer.row(
                    "userId", question.getString("creator"),
                    "orgId", question.getString("orgId"),
                    "name", member.getString("memberName"),
                    "orgMemberId", member.getString("orgMemberId"));
            return StubServer.ok(StubServer.row("isOrgCk", member != null, "inspector", inspector));
        });
        server.user("ck/getAssignOrgs.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> candidates = call.get("projectId").isEmpty() ? orgs().orgsOf(call.userId())
                    : visibleOrgs(call.get("projectId"), call.userId());
            for (JSONObject org : candidates) {
                rows.add(StubServer.row("orgId", org.getString("projectOrgId"), "orgName", org.getString("orgName")));
            }
            return StubServer.list(rows);
        });
        server.user("ck/getBeAuthorOrgs.do", call -> {
            List<String> granted = grantsOf(call.get("projectId"), call.get("orgId"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject org : orgs().orgsOfProject(call.get("projectId"))) {
                String id = org.getString("projectOrgId");
                if (id.equals(call.get("orgId"))) continue;
                rows.add(StubServer.row("projectOrgId", id, "orgName", org.getString("orgName"),
                        "isAuthor", granted.contains(id) ? "2" : "1"));
            }
            return StubServer.list(rows);
        });
        server.user("ck/checkupOrgPermission.do", call -> {
            if (orgs().org(call.get("orgId")) == null || !orgs().canManage(call.get("orgId"), call.userId())) {
                return StubServer.fail("无权设置该组织的检查记录权限");
            }
            List<String> ids = new ArrayList<>();
            for (String id : call.get("orgRefIds").split("-")) {
                if (!id.isEmpty()) ids.add(id);
            }
            grants.put(call.get("projectId") + "/" + call.get("orgId"), ids);
            return StubServer.ok();
        });
    }

    // ==================================================================== public API

    /**
     * Records a problem as CREATOR would with inputQuestion and answers its stored row; HANDLER
     * (a user id, or null) is who is to rectify it.
     */
    public JSONObject add(JSONObject creator, String projectId, String orgId, String title, String attr, String type, String handlerId) {
        JSONObject question = StubServer.row(
                "id", StubServer.newId(),
                "projectId", projectId,
                "orgId", orgId,
                "title", title,
                "queDesc", title,
                "requireTime", "",
                "questionAttr", attr,
                "checkType", type,
                "status", "0",
                "isRead", 0,
                "creator", creator.getString("userId"),
                "userName", creator.getString("name"),
                "handlerId", "",
                "handlerName", "",
                "reviewerId", "",
                "reviewerName", "",
                "createTime", now(),
                "pictures", new JSONArray(),
                "replies", new JSONArray(),
                "log", new JSONArray());
        question.getJSONArray("log").add(logRow("3", creator.getString("name")));
        questions.add(question);
        if (handlerId != null && !handlerId.isEmpty()) {
            question.put("handlerId", handlerId);
            handOver(question, "1", creator);
        }
        return question;
    }

    /** The problem with this id (its stored row), or null. */
    public JSONObject question(String id) {
        for (JSONObject question : questions) {
            if (question.getString("id").equals(id)) return question;
        }
        return null;
    }

    /** Every problem recorded in the run, oldest first (stored rows). */
    public List<JSONObject> questions() {
        return questions;
    }

    /** The user id of who holds the problem now ("" once it is done). */
    public String holder(JSONObject question) {
        switch (question.getString("status")) {
            case "0":
                return question.getString("handlerId").isEmpty() ? question.getString("creator") : question.getString("handlerId");
            case "1":
                return question.getString("reviewerId").isEmpty() ? question.getString("creator") : question.getString("reviewerId");
            default:
                return "";
        }
    }

    // ==================================================================== endpoints

    private Object inputQuestion(StubServer.Call call) {
        if (orgs().org(call.get("orgId")) == null) return StubServer.fail("请选择组织");
        if (!call.get("projectId").isEmpty() && projects().project(call.get("projectId")) == null) return StubServer.fail("项目不存在");
        if (call.get("title").trim().isEmpty()) return StubServer.fail("请填写问题名称");
        String handlerId = call.get("handlerId");
        if (!handlerId.isEmpty()) {
            JSONObject member = orgs().member(call.get("orgMemberId"));
            if (member == null || !handlerId.equals(orgs().uidOf(member))) return StubServer.fail("指派人员不存在");
        }
        JSONArray pictures = pictures(call.get("pictureJson"));
        if (pictures == null) return StubServer.fail("图片格式错误");
        JSONObject question = add(call.user, call.get("projectId"), call.get("orgId"), call.get("title").trim(),
                call.get("questionAttr"), call.get("checkType"), null);
        question.put("queDesc", call.get("queDesc"));
        question.put("requireTime", call.get("requireTime"));
        question.put("pictures", pictures);
        if (!handlerId.isEmpty()) {
            question.put("handlerId", handlerId);
            handOver(question, "1", call.user);
        }
        return StubServer.ok();
    }

    private Object questionList(StubServer.Call call) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject question : questions) {
            if (!question.getString("orgId").equals(call.get("orgId"))) continue;
            if (!question.getString("projectId").equals(call.get("projectId"))) continue;
            if ("2".equals(call.get("operateType")) && !call.userId().equals(holder(question))) continue;
            all.add(question);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (matches(all.get(i), call)) rows.add(view(all.get(i)));
        }
        JSONObject answer = StubServer.page(rows, call.getInt("currentPage", 1), call.getInt("showCount", 20));
        answer.put("totalCount", all.size());
        return answer;
    }

    private boolean matches(JSONObject question, StubServer.Call call) {
        String word = call.get("questionTitle").trim();
        if (!word.isEmpty() && !question.getString("title").contains(word)) return false;
        if (!oneOf(call.get("questionAttrs"), question.getString("questionAttr"))) return false;
        if (!oneOf(call.get("checkupTypes"), question.getString("checkType"))) return false;
        if (!oneOf(call.get("status"), question.getString("status"))) return false;
        if (!oneOf(call.get("havePicture"), question.getJSONArray("pictures").isEmpty() ? "0" : "1")) return false;
        String day = question.getString("createTime").substring(0, 10).replace("-", "");
        if (!call.get("startTime").isEmpty() && day.compareTo(call.get("startTime")) < 0) return false;
        if (!call.get("endTime").isEmpty() && day.compareTo(call.get("endTime")) > 0) return false;
        String name = call.get("memberName").trim();
        if (!name.isEmpty()) {
            String types = call.get("memberType").isEmpty() ? "1-2-3" : call.get("memberType");
            boolean found = false;
            for (String type : types.split("-")) {
                String field = "1".equals(type) ? "userName" : "2".equals(type) ? "reviewerName" : "3".equals(type) ? "handlerName" : null;
                if (field != null && question.getString(field).contains(name)) found = true;
            }
            if (!found) return false;
        }
        return true;
    }

    private Object saveHandler(StubServer.Call call) {
        JSONObject question = question(call.get("checkupId"));
        if (question == null) return StubServer.fail("问题不存在");
        if (!call.userId().equals(holder(question))) return StubServer.fail("您不是该问题的当前处理人");
        JSONObject member = orgs().member(call.get("orgMemberId"));
        if (member == null || !call.get("handlerId").equals(orgs().uidOf(member))) return StubServer.fail("指派人员不存在");
        boolean rectify = "0".equals(question.getString("status"));
        question.put(rectify ? "handlerId" : "reviewerId", call.get("handlerId"));
        handOver(question, rectify ? "1" : "2", call.user);
        return StubServer.ok();
    }

    // ==================================================================== inside

    private Projects projects() {
        return server.module(Projects.class);
    }

    private Orgs orgs() {
        return server.module(Orgs.class);
    }

    /**
     * Records that the problem now waits for its holder (handleType "1" to rectify, "2" to review)
     * and tells them with a notice, unless they handed it to themselves.
     */
    private void handOver(JSONObject question, String handleType, JSONObject from) {
        String userId = holder(question);
        JSONObject user = server.module(Users.class).byId(userId);
        String name = user == null ? "" : user.getString("name");
        question.put("1".equals(handleType) ? "handlerName" : "reviewerName", name);
        question.getJSONArray("log").add(logRow(handleType, name));
        if (!userId.equals(from.getString("userId"))) {
            String what = "1".equals(handleType) ? "待整改" : "待复查";
            server.module(Notices.class).add(userId, 4, NOTICE_TITLE,
                    from.getString("name") + "指派给您一个" + what + "问题：" + question.getString("title"), question.getString("id"));
        }
    }

    private static JSONObject logRow(String handleType, String name) {
        return StubServer.row("handleType", handleType, "handlerName", name, "createTime", now());
    }

    /** The photos of a pictureJson ({"pictureList":[{"pictureUrl": Base64}]}), published; null if malformed. */
    private JSONArray pictures(String pictureJson) {
        JSONArray stored = new JSONArray();
        if (pictureJson.trim().isEmpty()) return stored;
        try {
            JSONArray list = JSON.parseObject(pictureJson).getJSONArray("pictureList");
            if (list == null) return stored;
            for (Object one : list) {
                String base64 = ((JSONObject) one).getString("pictureUrl");
                if (base64 == null || base64.isEmpty()) continue;
                byte[] bytes = Base64.getDecoder().decode(base64);
                stored.add(StubServer.row("path", server.publish("ck-" + StubServer.newId() + ".jpg", bytes), "size", bytes.length));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return stored;
    }

    private JSONObject reply(StubServer.Call call, int status, String requireTime) {
        JSONArray pictures = pictures(call.get("pictureJson"));
        return StubServer.row(
                "status", status,
                "replyDesc", call.get("replyDesc"),
                "replyName", call.user.getString("name"),
                "replyTime", now(),
                "requireTime", requireTime,
                "pictures", pictures == null ? new JSONArray() : pictures);
    }

    private static JSONObject replyView(JSONObject reply) {
        JSONObject view = (JSONObject) reply.clone();
        view.put("replyPictures", paths(reply.getJSONArray("pictures")));
        view.remove("pictures");
        return view;
    }

    private static List<JSONObject> paths(JSONArray pictures) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object pic : pictures) rows.add(StubServer.row("path", ((JSONObject) pic).getString("path")));
        return rows;
    }

    /** The problem as a QuestionBean row: attribute and type by name, photos as paths. */
    private JSONObject view(JSONObject question) {
        JSONObject names = server.data("siteChecks");
        JSONObject view = StubServer.row();
        for (String key : Arrays.asList("id", "projectId", "orgId", "title", "queDesc", "requireTime", "status", "isRead",
                "userName", "handlerName", "createTime")) {
            view.put(key, question.get(key));
        }
        view.put("questionAttr", names.getJSONObject("attrs").getString(question.getString("questionAttr")));
        view.put("checkType", names.getJSONObject("types").getString(question.getString("checkType")));
        view.put("replyPictures", paths(question.getJSONArray("pictures")));
        return view;
    }

    /** The organisations of the project whose check records USERID may see. */
    private List<JSONObject> visibleOrgs(String projectId, String userId) {
        return orgs().visibleIn(projectId, userId, this::grantsOf);
    }

    private List<String> grantsOf(String projectId, String orgId) {
        List<String> ids = grants.get(projectId + "/" + orgId);
        return ids == null ? new ArrayList<>() : ids;
    }

    private static List<JSONObject> orgRows(List<JSONObject> orgs) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject org : orgs) {
            rows.add(StubServer.row("projectOrgId", org.getString("projectOrgId"), "orgName", org.getString("orgName")));
        }
        return rows;
    }

    /** assign: the organisation's members who have an account, by group (leadership, then departments). */
    private List<JSONObject> memberGroups(JSONObject org) {
        String orgId = org.getString("projectOrgId");
        List<JSONObject> groups = new ArrayList<>();
        groups.add(group("组织领导", orgId, ""));
        for (JSONObject dept : orgs().departmentsOf(orgId)) {
            groups.add(group(dept.getString("departmentName"), orgId, dept.getString("departmentId")));
        }
        groups.removeIf(group -> group.getJSONArray("memberList").isEmpty());
        return groups;
    }

    private JSONObject group(String name, String orgId, String departmentId) {
        JSONArray members = new JSONArray();
        for (JSONObject member : orgs().membersOf(orgId)) {
            String uid = orgs().uidOf(member);
            if (uid.isEmpty() || !departmentId.equals(member.getString("departmentId"))) continue;
            members.add(StubServer.row("_id", uid, "omId", member.getString("orgMemberId"), "name", member.getString("memberName")));
        }
        return StubServer.row("name", name, "memberList", members);
    }

    private static boolean oneOf(String wanted, String value) {
        return wanted.trim().isEmpty() || Arrays.asList(wanted.split("-")).contains(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
