package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Progress of an organisation (the 进度 modules): its plan tree, completion reports, delay causes
 * and effects, progress photos, and the settings (admins, grants to other organisations, warning
 * level, contract price, the Excel export).
 *
 * <p>Stored rows:
 * <ul>
 * <li>a plan: planId, orgId, parentId ("0" at the top), planCode ("2", "2.1" ...), planLevel (1-5),
 * planName, holderList and secondaryList ([{userId, name}]), unit, totalQuantity, unitPrice,
 * planPeriod (days), planStartDate, planEndDate (start + period - 1), actualStartDate,
 * actualEndDate;</li>
 * <li>a completion report: commitId, planId, orgId, userId, thisFinishedQuantity, createTime;</li>
 * <li>a delay cause or effect: id, planId, orgId, userId, content, createTime;</li>
 * <li>a photo record (one per organisation and date): picRecordId, orgId, recordDate,
 * progressDesc, and its posts: picPostId, planId, planName, picDesc, path/filePath/url (the
 * published picture), creator (user id), user (name), createTime, recordDate;</li>
 * <li>an admin: id, orgId, userId; a grant: projectId, orgId, orgRefId (the organisation allowed
 * to see orgId's plans); settings per organisation: warnValue, contractValue.</li>
 * </ul>
 *
 * <p>adminRole of a user in an organisation (isOrgAdmin): "1" its creator or leadership
 * (负责人), "2" a progress admin, "3" anyone else, who may only look. holderRole of a plan:
 * "1" holder, "2" co-organiser, "0" neither. isLagged: "0" on time (or finished), "1" behind
 * the share of the period gone by, "2" past its end date unfinished.
 */
public class Progress {

    private static final String ONLY_ADMIN = "仅组织负责人和管理员可操作";
    private static final int MAX_LEVEL = 5;

    private final StubServer server;
    private final List<JSONObject> plans = new ArrayList<>();
    private final List<JSONObject> commits = new ArrayList<>();
    private final List<JSONObject> causes = new ArrayList<>();
    private final List<JSONObject> affects = new ArrayList<>();
    private final List<JSONObject> records = new ArrayList<>();
    private final List<JSONObject> admins = new ArrayList<>();
    private final List<JSONObject> grants = new ArrayList<>();
    private final Map<String, JSONObject> settings = new HashMap<>();

    Progress(StubServer server) {
        this.server = server;

        // ---------------------------------------------------------------- roles and settings
        server.user("plan/isOrgAdmin.do", call -> {
            String orgId = call.get("orgId");
            String role = adminRole(orgId, call.userId());
            return StubServer.list(Collections.singletonList(StubServer.row(
                    "orgId", orgId,
                    "isChargeMan", "1".equals(role) ? "1" : "0",
                    "isOrgAdmin", "3".equals(role) ? "0" : "1",
                    "adminRole", role,
                    "moduleCode", "PLAN")));
        });
        server.user("plan/getOrgSettings.do", call -> {
            String orgId = call.get("orgId");
            JSONObject set = settingsOf(orgId);
            BigDecimal planValue = BigDecimal.ZERO;
            BigDecimal outputValue = BigDecimal.ZERO;
            for (JSONObject plan : plansOf(orgId)) {
                BigDecimal price = number(plan.getString("unitPrice"));
                planValue = planValue.add(number(plan.getString("totalQuantity")).multiply(price));
                outputValue = outputValue.add(finished(plan).multiply(price));
            }
            return StubServer.ok(StubServer.row(
                    "warnRate", warnRate(set.getString("warnValue")),
                    "warnValue", set.getString("warnValue"),
                    "contractValue", set.getString("contractValue"),
                    "totalPlanValue", tenThousands(planValue),
                    "totalOutputValue", tenThousands(outputValue)));
        });
        server.user("plan/getWarnList.do", call -> StubServer.list(server.dataList("progress", "warnList")));
        server.user("plan/saveOrgSettings.do", call -> {
            String orgId = call.get("orgId");
            if (!mayManage(orgId, call)) return StubServer.fail(ONLY_ADMIN);
            String contract = call.get("contractValue").trim();
            if (contract.isEmpty() || !isNumber(contract)) return StubServer.fail("请输入正确的合同价");
            String warn = call.get("warnValue");
            if (!warn.isEmpty() && warnRate(warn).isEmpty()) return StubServer.fail("请选择填报预警数");
            JSONObject set = settingsOf(orgId);
            set.put("warnValue", warn);
            set.put("contractValue", contract);
            return StubServer.list(new ArrayList<>());
        });

        // ---------------------------------------------------------------- admins
        server.user("plan/getOrgAdminList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject admin : adminsOf(call.get("orgId"))) {
                JSONObject user = server.module(Users.class).byId(admin.getString("userId"));
                rows.add(StubServer.row(
                        "id", admin.getString("id"),
                        "userId", admin.getString("userId"),
                        "name", user == null ? "" : user.getString("name"),
                        "logoUrl", user == null ? "" : user.getString("logoUrl")));
            }
            return StubServer.list(rows);
        });
        server.user("plan/getNotOrgAdminList.do", call -> {
            List<String> skip = ids(call.get("adminUserIds"));
            for (JSONObject admin : adminsOf(call.get("orgId"))) skip.add(admin.getString("userId"));
            return StubServer.list(memberGroups(call.get("orgId"), skip));
        });
        server.user("plan/addOrgAdmin.do", call -> {
            String orgId = call.get("orgId");
            if (!mayManage(orgId, call)) return StubServer.fail(ONLY_ADMIN);
            int added = 0;
            for (String userId : ids(call.get("userIdArr"))) {
                if (server.module(Orgs.class).memberOf(orgId, userId) == null || admin(orgId, userId) != null) continue;
                admins.add(StubServer.row("id", StubServer.newId(), "orgId", orgId, "userId", userId));
                added++;
            }
            if (added == 0) return StubServer.fail("请选择组织成员");
            return StubServer.list(new ArrayList<>());
        });
        server.user("plan/delOrgAdmin.do", call -> {
            JSONObject admin = null;
            for (JSONObject one : admins) {
                if (one.getString("id").equals(call.get("adminId"))) admin = one;
            }
            if (admin == null) return StubServer.fail("管理员不存在");
            if (!mayManage(admin.getString("orgId"), call)) return StubServer.fail(ONLY_ADMIN);
            admins.remove(admin);
            return StubServer.list(new ArrayList<>());
        });

        // ---------------------------------------------------------------- grants
        server.user("plan/getOrgGrantList.do", call -> {
            String projectId = call.get("projectId");
            String orgId = call.get("orgId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject org : server.module(Orgs.class).orgsOfProject(projectId)) {
                String id = org.getString("projectOrgId");
                if (id.equals(orgId)) continue;
                rows.add(StubServer.row(
                        "orgId", id,
                        "orgName", org.getString("orgName"),
                        "isSelected", grant(projectId, orgId, id) != null ? "Y" : "N"));
            }
            return StubServer.list(rows);
        });
        server.user("plan/saveOrgGrant.do", call -> {
            String projectId = call.get("projectId");
            String orgId = call.get("orgId");
            String refId = call.get("orgRefId");
            if (!mayManage(orgId, call)) return StubServer.fail(ONLY_ADMIN);
            if (!inProject(projectId, orgId) || !inProject(projectId, refId)) return StubServer.fail("该组织不在此项目中");
            JSONObject grant = grant(projectId, orgId, refId);
            if ("Y".equals(call.get("isSelected"))) {
                if (grant == null) grants.add(StubServer.row("projectId", projectId, "orgId", orgId, "orgRefId", refId));
            } else if (grant != null) {
                grants.remove(grant);
            }
            return StubServer.list(new ArrayList<>());
        });

        // ---------------------------------------------------------------- members
        server.user("plan/getOrgMemberList.do", call ->
                StubServer.list(memberGroups(call.get("orgId"), ids(call.get("userIds")))));

        // ---------------------------------------------------------------- plans
        server.user("plan/getOrgPlanList.do", call -> {
            String operateType = call.get("operateType");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject plan : childrenOf(call.get("orgId"), "0")) {
                JSONObject node = node(plan, operateType, call.userId());
                if (node != null) rows.add(node);
            }
            return StubServer.list(rows);
        });
        server.user("plan/getNextPlanCode.do", call -> {
            String orgId = call.get("orgId");
            String parentId = call.get("parentId").isEmpty() ? "0" : call.get("parentId");
            JSONObject parent = "0".equals(parentId) ? null : plan(parentId);
            if (!"0".equals(parentId) && parent == null) return StubServer.fail("上级计划不存在");
            if (parent != null && parent.getIntValue("planLevel") >= MAX_LEVEL) return StubServer.fail("计划最多五级");
            return StubServer.ok(StubServer.row("planCode", nextCode(orgId, parent)));
        });
        server.user("plan/addPlan.do", call -> {
            String orgId = call.get("orgId");
            if (!mayManage(orgId, call)) return StubServer.fail(ONLY_ADMIN);
            String parentId = call.get("parentId").isEmpty() ? "0" : call.get("parentId");
            JSONObject parent = "0".equals(parentId) ? null : plan(parentId);
            if (!"0".equals(parentId) && (parent == null || !orgId.equals(parent.getString("orgId")))) {
                return StubServer.fail("上级计划不存在");
            }
            if (parent != null && parent.getIntValue("planLevel") >= MAX_LEVEL) return StubServer.fail("计划最多五级");
            String code = call.get("planCode").trim();
            if (code.isEmpty()) return StubServer.fail("请先获取计划编号");
            for (JSONObject other : plansOf(orgId)) {
                if (code.equals(other.getString("planCode"))) return StubServer.fail("计划编号已存在");
            }
            JSONObject plan = StubServer.row(
                    "planId", StubServer.newId(),
                    "orgId", orgId,
                    "parentId", parentId,
                    "planCode", code,
                    "planLevel", parent == null ? 1 : parent.getIntValue("planLevel") + 1,
                    "actualStartDate", "",
                    "actualEndDate", "",
                    "creator", call.userId(),
                    "createTime", now());
            String error = fill(plan, call);
            if (error != null) return StubServer.fail(error);
            plans.add(plan);
            return StubServer.list(new ArrayList<>());
        });
        server.user("plan/modifyPlan.do", call -> {
            JSONObject plan = plan(call.get("planId"));
            if (plan == null) return StubServer.fail("计划不存在");
            if (!mayManage(plan.getString("orgId"), call)) return StubServer.fail(ONLY_ADMIN);
            JSONObject changed = (JSONObject) plan.clone();
            String error = fill(changed, call);
            if (error != null) return StubServer.fail(error);
            plan.putAll(changed);
            return StubServer.list(new ArrayList<>());
        });
        server.user("plan/delPlan.do", call -> {
            JSONObject plan = plan(call.get("planId"));
            if (plan == null) return StubServer.fail("计划不存在");
            if (!mayManage(plan.getString("orgId"), call)) return StubServer.fail(ONLY_ADMIN);
            for (JSONObject gone : subtree(plan)) remove(gone);
            return StubServer.list(new ArrayList<>());
        });
        server.user("plan/getPlanInfo.do", call -> {
            JSONObject plan = plan(call.get("planId"));
            if (plan == null) return StubServer.fail("计划不存在");
            JSONObject info = state(plan);
            info.put("holderRole", holderRole(plan, call.userId()));
            return StubServer.ok(info);
        });
        server.user("plan/setActualStartDate.do", call -> actualDate(call, "actualStartDate"));
        server.user("plan/setActualEndDate.do", call -> actualDate(call, "actualEndDate"));

        // ---------------------------------------------------------------- completion reports
        server.user("plan/getFinishState.do", call -> {
            JSONObject plan = plan(call.get("planId"));
            if (plan == null) return StubServer.fail("计划不存在");
            String now = call.get("thisFinishedQuantity").trim();
            BigDecimal addup = finished(plan).add(isNumber(now) ? new BigDecimal(now) : BigDecimal.ZERO);
            return StubServer.ok(StubServer.row(
                    "planId", plan.getString("planId"),
                    "thisFinishedQuantity", now,
                    "addupFinishedQuantity", text(addup),
                    "addupFinishedRate", String.valueOf(percent(addup, number(plan.getString("totalQuantity"))))));
        });
        server.user("plan/addFinishCommit.do", call -> {
            JSONObject plan = plan(call.get("planId"));
            if (plan == null) return StubServer.fail("计划不存在");
            if (!mayEdit(plan, call)) return StubServer.fail("仅主办人和管理员可填报");
            if (!plan.getString("actualEndDate").isEmpty()) return StubServer.fail("计划已完成");
            String quantity = call.get("thisFinishedQuantity").trim();
            if (!isNumber(quantity) || new BigDecimal(quantity).signum() <= 0) return StubServer.fail("请输入正确的完成量");
            commits.add(StubServer.row(
                    "commitId", StubServer.newId(),
                    "planId", plan.getString("planId"),
                    "orgId", plan.getString("orgId"),
                    "userId", call.userId(),
                    "thisFinishedQuantity", quantity,
                    "createTime", now()));
            return StubServer.ok();
        });
        server.user("plan/modifyFinishCommit.do", call -> {
            JSONObject commit = byId(commits, "commitId", call.get("commitId"));
            if (commit == null) return StubServer.fail("填报记录不存在");
            JSONObject plan = plan(commit.getString("planId"));
            if (!commit.getString("userId").equals(call.userId()) || !plan.getString("actualEndDate").isEmpty()) {
                return StubServer.fail("该记录不可修改");
            }
            String quantity = call.get("thisFinishedQuantity").trim();
            if (!isNumber(quantity) || new BigDecimal(quantity).signum() <= 0) return StubServer.fail("请输入正确的完成量");
            commit.put("thisFinishedQuantity", quantity);
            return StubServer.ok();
        });
        server.user("plan/getFinishCommitList.do", call -> {
            JSONObject plan = plan(call.get("planId"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject commit : newestFirst(ofPlan(commits, call.get("planId")))) {
                JSONObject user = server.module(Users.class).byId(commit.getString("userId"));
                boolean own = commit.getString("userId").equals(call.userId());
                rows.add(StubServer.row(
                        "commitId", commit.getString("commitId"),
                        "logoUrl", user == null ? "" : user.getString("logoUrl"),
                        "name", user == null ? "" : user.getString("name"),
                        "thisFinishedQuantity", commit.getString("thisFinishedQuantity"),
                        "createTime", commit.getString("createTime"),
                        "isCanEdit", own && plan != null && plan.getString("actualEndDate").isEmpty() ? "Y" : "N"));
            }
            return StubServer.page(rows, call.getInt("currentPage", 1), call.getInt("showCount", 0));
        });

        // ---------------------------------------------------------------- delay causes and effects
        server.user("plan/addLagCause.do", call -> addNote(causes, call));
        server.user("plan/getLagCauseList.do", call -> notes(causes, call));
        server.user("plan/addLagAffect.do", call -> addNote(affects, call));
        server.user("plan/getLagAffectList.do", call -> notes(affects, call));

        // ---------------------------------------------------------------- photos
        server.user("plan/savePicPost.do", call -> {
            String orgId = call.get("orgId");
            if (server.module(Orgs.class).memberOf(orgId, call.userId()) == null) return StubServer.fail("您不是该组织成员");
            String date = call.get("recordDate").trim();
            if (date(date) == null) return StubServer.fail("请选择日期");
            JSONArray posts = JSON.parseArray(call.get("picPostJson"));
            if (posts == null || posts.isEmpty()) return StubServer.fail("请上传影像");
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < posts.size(); i++) {
                JSONObject one = posts.getJSONObject(i);
                JSONObject plan = plan(one.getString("planId"));
                if (plan == null || !orgId.equals(plan.getString("orgId"))) return StubServer.fail("存在未编辑完善的进度图片");
                byte[] picture;
                try {
                    picture = Base64.getMimeDecoder().decode(one.getString("pictureUrl") == null ? "" : one.getString("pictureUrl"));
                } catch (IllegalArgumentException e) {
                    picture = new byte[0];
                }
                if (picture.length == 0) return StubServer.fail("图片上传失败");
                String id = StubServer.newId();
                String url = server.publish("progress-" + id + ".jpg", picture);
                rows.add(StubServer.row(
                        "picPostId", id,
                        "planId", plan.getString("planId"),
                        "planName", plan.getString("planName"),
                        "picDesc", one.getString("picDesc") == null ? "" : one.getString("picDesc"),
                        "path", url,
                        "filePath", url,
                        "url", url,
                        "fileSize", picture.length,
                        "watermarkPath", "",
                        "watermarkFilePath", "",
                        "watermarkFileSize", 0,
                        "isCanDeleted", "Y",
                        "creator", call.userId(),
                        "user", call.user.getString("name"),
                        "createTime", now(),
                        "recordDate", date,
                        "videoUrl", ""));
            }
            JSONObject record = null;
            for (JSONObject one : records) {
                if (one.getString("orgId").equals(orgId) && one.getString("recordDate").equals(date)) record = one;
            }
            if (record == null) {
                record = StubServer.row("picRecordId", StubServer.newId(), "orgId", orgId, "recordDate", date,
                        "progressDesc", "", "picPostList", new ArrayList<JSONObject>());
                records.add(record);
            }
            if (!call.get("progressDesc").trim().isEmpty()) record.put("progressDesc", call.get("progressDesc").trim());
            postsOf(record).addAll(rows);
            return StubServer.list(new ArrayList<>());
        });
        server.user("plan/getOrgPicRecordList.do", call -> {
            LocalDate from = date(call.get("startTime"));
            LocalDate to = date(call.get("endTime"));
            String according = call.get("accordingTo");
            List<String> planIds = ids(call.get("planIds"));
            List<String> userIds = ids(call.get("userIds"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject record : records) {
                if (!record.getString("orgId").equals(call.get("orgId"))) continue;
                LocalDate day = date(record.getString("recordDate"));
                if (from != null && day.isBefore(from) || to != null && day.isAfter(to)) continue;
                List<JSONObject> shown = new ArrayList<>();
                for (JSONObject post : postsOf(record)) {
                    if (matches(post, according, planIds, userIds)) shown.add(post);
                }
                if (shown.isEmpty()) continue;
                JSONObject row = (JSONObject) record.clone();
                row.put("picPostList", shown);
                row.put("picCount", shown.size());
                rows.add(row);
            }
            rows.sort((a, b) -> b.getString("recordDate").compareTo(a.getString("recordDate")));
            return StubServer.page(rows, call.getInt("currentPage", 1), call.getInt("showCount", 0));
        });
        server.user("plan/getPlanPicPostList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject record : records) {
                for (JSONObject post : postsOf(record)) {
                    if (post.getString("planId").equals(call.get("planId"))) rows.add(post);
                }
            }
            rows.sort((a, b) -> b.getString("recordDate").compareTo(a.getString("recordDate")));
            return StubServer.list(rows);
        });

        // ---------------------------------------------------------------- export
        server.user("plan/planExport.do", call -> {
            String orgId = call.get("orgId");
            if (server.module(Orgs.class).org(orgId) == null) return StubServer.fail("组织不存在");
            return new StubServer.Download("plan-" + orgId + ".xls", export(orgId));
        });
    }

    // ==================================================================== public API

    /**
     * Adds a plan as addPlan does (its code the next one under PARENT, null for the top), with
     * HOLDER (a user row) as its one holder; answers its row.
     */
    public JSONObject add(String orgId, JSONObject parent, String name, JSONObject holder,
                          String totalQuantity, String unitPrice, int period, String startDate) {
        JSONObject plan = StubServer.row(
                "planId", StubServer.newId(),
                "orgId", orgId,
                "parentId", parent == null ? "0" : parent.getString("planId"),
                "planCode", nextCode(orgId, parent),
                "planLevel", parent == null ? 1 : parent.getIntValue("planLevel") + 1,
                "planName", name,
                "holderList", people(JSON.toJSONString(Collections.singletonList(
                        StubServer.row("userId", holder.getString("userId"), "name", holder.getString("name"))))),
                "secondaryList", new JSONArray(),
                "unit", "m³",
                "totalQuantity", totalQuantity,
                "unitPrice", unitPrice,
                "planPeriod", String.valueOf(period),
                "planStartDate", startDate,
                "planEndDate", LocalDate.parse(startDate).plusDays(period - 1).toString(),
                "actualStartDate", "",
                "actualEndDate", "",
                "creator", holder.getString("userId"),
                "createTime", now());
        plans.add(plan);
        return plan;
    }

    /** The organisation's plans (stored rows), in the order they were added. */
    public List<JSONObject> plansOf(String orgId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject plan : plans) {
            if (plan.getString("orgId").equals(orgId)) rows.add(plan);
        }
        return rows;
    }

    /** The plan with this id (stored row), or null. */
    public JSONObject plan(String planId) {
        return byId(plans, "planId", planId);
    }

    /** The user ids of the organisation's progress admins. */
    public List<String> adminIdsOf(String orgId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject admin : adminsOf(orgId)) ids.add(admin.getString("userId"));
        return ids;
    }

    /** Whether ORGID lets REFID see its plans in the project. */
    public boolean grants(String projectId, String orgId, String refId) {
        return grant(projectId, orgId, refId) != null;
    }

    /** The organisation's photo posts (stored rows), oldest first. */
    public List<JSONObject> photosOf(String orgId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : records) {
            if (record.getString("orgId").equals(orgId)) rows.addAll(postsOf(record));
        }
        return rows;
    }

    /** The completion reports of a plan (stored rows). */
    public List<JSONObject> commitsOf(String planId) {
        return ofPlan(commits, planId);
    }

    /** The organisation's settings row: warnValue, contractValue. */
    public JSONObject settingsOf(String orgId) {
        return settings.computeIfAbsent(orgId, id -> StubServer.row("warnValue", "", "contractValue", ""));
    }

    /** The export of the organisation's plans: an Excel 2003 XML workbook. */
    public byte[] export(String orgId) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n")
                .append("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" ")
                .append("xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n")
                .append("<Worksheet ss:Name=\"进度计划\"><Table>\n");
        cells(xml, "编号", "名称", "主办人", "协办人", "单位", "工程量", "单价", "工期", "计划开始", "计划完成",
                "实际开始", "实际完成", "已完成", "完成率");
        for (JSONObject plan : ordered(orgId, "0")) {
            JSONObject state = state(plan);
            cells(xml, plan.getString("planCode"), plan.getString("planName"), names(plan.getJSONArray("holderList")),
                    names(plan.getJSONArray("secondaryList")), plan.getString("unit"), plan.getString("totalQuantity"),
                    plan.getString("unitPrice"), plan.getString("planPeriod"), plan.getString("planStartDate"),
                    plan.getString("planEndDate"), plan.getString("actualStartDate"), plan.getString("actualEndDate"),
                    state.getString("finishedQuantity"), state.getString("finishedRate"));
        }
        xml.append("</Table></Worksheet>\n</Workbook>\n");
        return xml.toString().getBytes(StandardCharsets.UTF_8);
    }

    // ==================================================================== inside

    /** adminRole: "1" creator or leadership, "2" progress admin, "3" anyone else. */
    private String adminRole(String orgId, String userId) {
        if (server.module(Orgs.class).canManage(orgId, userId)) return "1";
        return admin(orgId, userId) != null ? "2" : "3";
    }

    private boolean mayManage(String orgId, StubServer.Call call) {
        return server.module(Orgs.class).org(orgId) != null && !"3".equals(adminRole(orgId, call.userId()));
    }

    /** Holders, and the organisation's creator, leadership and admins, report on a plan. */
    private boolean mayEdit(JSONObject plan, StubServer.Call call) {
        return "1".equals(holderRole(plan, call.userId())) || mayManage(plan.getString("orgId"), call);
    }

    private static String holderRole(JSONObject plan, String userId) {
        if (has(plan.getJSONArray("holderList"), userId)) return "1";
        return has(plan.getJSONArray("secondaryList"), userId) ? "2" : "0";
    }

    private static boolean has(JSONArray people, String userId) {
        for (int i = 0; people != null && i < people.size(); i++) {
            if (userId.equals(people.getJSONObject(i).getString("userId"))) return true;
        }
        return false;
    }

    private JSONObject admin(String orgId, String userId) {
        for (JSONObject admin : adminsOf(orgId)) {
            if (admin.getString("userId").equals(userId)) return admin;
        }
        return null;
    }

    private List<JSONObject> adminsOf(String orgId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject admin : admins) {
            if (admin.getString("orgId").equals(orgId)) rows.add(admin);
        }
        return rows;
    }

    private JSONObject grant(String projectId, String orgId, String refId) {
        for (JSONObject grant : grants) {
            if (grant.getString("projectId").equals(projectId) && grant.getString("orgId").equals(orgId)
                    && grant.getString("orgRefId").equals(refId)) return grant;
        }
        return null;
    }

    private boolean inProject(String projectId, String orgId) {
        for (JSONObject org : server.module(Orgs.class).orgsOfProject(projectId)) {
            if (org.getString("projectOrgId").equals(orgId)) return true;
        }
        return false;
    }

    /**
     * The organisation's members with an account, grouped: the creator and leadership first
     * (组织领导), then each department; each user once, those in SKIP left out, empty groups too.
     */
    private List<JSONObject> memberGroups(String orgId, List<String> skip) {
        Orgs orgs = server.module(Orgs.class);
        List<String> seen = new ArrayList<>(skip);
        List<JSONObject> groups = new ArrayList<>();
        List<JSONObject> leaders = new ArrayList<>();
        for (JSONObject member : orgs.membersOf(orgId)) {
            if (member.getString("departmentId").isEmpty()) leaders.add(member);
        }
        addGroup(groups, "组织领导", leaders, seen);
        for (JSONObject dept : orgs.departmentsOf(orgId)) {
            List<JSONObject> inDept = new ArrayList<>();
            for (JSONObject member : orgs.membersOf(orgId)) {
                if (dept.getString("departmentId").equals(member.getString("departmentId"))) inDept.add(member);
            }
            addGroup(groups, dept.getString("departmentName"), inDept, seen);
        }
        return groups;
    }

    private void addGroup(List<JSONObject> groups, String name, List<JSONObject> members, List<String> seen) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : members) {
            String uid = server.module(Orgs.class).uidOf(member);
            if (uid.isEmpty() || seen.contains(uid)) continue;
            seen.add(uid);
            rows.add(StubServer.row("memberUid", uid, "memberName", member.getString("memberName"), "checked", false));
        }
        if (!rows.isEmpty()) groups.add(StubServer.row("departmentName", name, "memberList", rows));
    }

    /** Reads the plan's form fields into PLAN; answers what is wrong with them, or null. */
    private static String fill(JSONObject plan, StubServer.Call call) {
        String name = call.get("planName").trim();
        if (name.isEmpty()) return "请输入名称";
        JSONArray holders = people(call.get("holderJson"));
        if (holders.isEmpty()) return "请选择主办人";
        for (String field : Arrays.asList("totalQuantity", "unitPrice")) {
            if (!isNumber(call.get(field).trim())) return "请输入正确的" + ("totalQuantity".equals(field) ? "工程量" : "单价");
        }
        int period = call.getInt("planPeriod", 0);
        if (period <= 0) return "请输入正确的计划工期";
        LocalDate start = date(call.get("planStartDate"));
        if (start == null) return "请输入计划开始时间";
        plan.put("planName", name);
        plan.put("holderList", holders);
        plan.put("secondaryList", people(call.get("secondaryJson")));
        plan.put("unit", call.get("unit").trim());
        plan.put("totalQuantity", call.get("totalQuantity").trim());
        plan.put("unitPrice", call.get("unitPrice").trim());
        plan.put("planPeriod", String.valueOf(period));
        plan.put("planStartDate", start.toString());
        plan.put("planEndDate", start.plusDays(period - 1).toString());
        return null;
    }

    private static JSONArray people(String json) {
        JSONArray rows = new JSONArray();
        JSONArray list = json == null || json.trim().isEmpty() ? null : JSON.parseArray(json);
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject one = list.getJSONObject(i);
            if (one.getString("userId") == null || one.getString("userId").isEmpty()) continue;
            rows.add(StubServer.row("userId", one.getString("userId"), "name", one.getString("name")));
        }
        return rows;
    }

    private List<JSONObject> childrenOf(String orgId, String parentId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject plan : plansOf(orgId)) {
            if (plan.getString("parentId").equals(parentId)) rows.add(plan);
        }
        return rows;
    }

    /** The organisation's plans under PARENTID, each followed by its own subtree. */
    private List<JSONObject> ordered(String orgId, String parentId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject plan : childrenOf(orgId, parentId)) {
            rows.add(plan);
            rows.addAll(ordered(orgId, plan.getString("planId")));
        }
        return rows;
    }

    private List<JSONObject> subtree(JSONObject plan) {
        List<JSONObject> rows = new ArrayList<>();
        rows.add(plan);
        rows.addAll(ordered(plan.getString("orgId"), plan.getString("planId")));
        return rows;
    }

    /**
     * A node of the plan tree with its children; with operateType "1" (主办) or "2" (协办) only the
     * plans USERID holds or co-organises, and those above them; null when nothing in it is shown.
     */
    private JSONObject node(JSONObject plan, String operateType, String userId) {
        List<JSONObject> children = new ArrayList<>();
        for (JSONObject child : childrenOf(plan.getString("orgId"), plan.getString("planId"))) {
            JSONObject node = node(child, operateType, userId);
            if (node != null) children.add(node);
        }
        String role = holderRole(plan, userId);
        boolean mine = !"1".equals(operateType) && !"2".equals(operateType) || operateType.equals(role);
        if (!mine && children.isEmpty()) return null;
        JSONObject node = state(plan);
        node.put("holderRole", role);
        node.put("leafCount", children.size());
        node.put("selected", false);
        node.put("childList", children);
        return node;
    }

    /** The plan with its progress: finishedQuantity, finishedRate ("54%"), remainQuantity, isLagged. */
    private JSONObject state(JSONObject plan) {
        JSONObject info = (JSONObject) plan.clone();
        BigDecimal total = number(plan.getString("totalQuantity"));
        BigDecimal done = finished(plan);
        int rate = percent(done, total);
        info.put("finishedQuantity", text(done));
        info.put("finishedRate", rate + "%");
        info.put("remainQuantity", text(total.subtract(done).max(BigDecimal.ZERO)));
        info.put("isLagged", lagged(plan, rate));
        return info;
    }

    private static String lagged(JSONObject plan, int rate) {
        if (!plan.getString("actualEndDate").isEmpty()) return "0";
        LocalDate today = LocalDate.now();
        LocalDate start = date(plan.getString("planStartDate"));
        LocalDate end = date(plan.getString("planEndDate"));
        if (today.isAfter(end)) return "2";
        if (today.isBefore(start)) return "0";
        long gone = ChronoUnit.DAYS.between(start, today) + 1;
        long period = ChronoUnit.DAYS.between(start, end) + 1;
        return rate * period < gone * 100 ? "1" : "0";
    }

    private BigDecimal finished(JSONObject plan) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject commit : ofPlan(commits, plan.getString("planId"))) {
            sum = sum.add(number(commit.getString("thisFinishedQuantity")));
        }
        return sum;
    }

    private static int percent(BigDecimal part, BigDecimal whole) {
        if (whole.signum() <= 0) return 0;
        return part.multiply(BigDecimal.valueOf(100)).divide(whole, 0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    private String nextCode(String orgId, JSONObject parent) {
        int next = 1;
        String parentId = parent == null ? "0" : parent.getString("planId");
        for (JSONObject sibling : childrenOf(orgId, parentId)) {
            String code = sibling.getString("planCode");
            String last = code.substring(code.lastIndexOf('.') + 1);
            try {
                next = Math.max(next, Integer.parseInt(last) + 1);
            } catch (NumberFormatException e) {
                next++;
            }
        }
        return parent == null ? String.valueOf(next) : parent.getString("planCode") + "." + next;
    }

    private void remove(JSONObject plan) {
        String planId = plan.getString("planId");
        plans.remove(plan);
        commits.removeAll(ofPlan(commits, planId));
        causes.removeAll(ofPlan(causes, planId));
        affects.removeAll(ofPlan(affects, planId));
        for (JSONObject record : new ArrayList<>(records)) {
            postsOf(record).removeIf(post -> planId.equals(post.getString("planId")));
            if (postsOf(record).isEmpty()) records.remove(record);
        }
    }

    private Object actualDate(StubServer.Call call, String field) {
        JSONObject plan = plan(call.get("planId"));
        if (plan == null) return StubServer.fail("计划不存在");
        if (!mayEdit(plan, call)) return StubServer.fail("仅负责人或组织管理员可修改实际时间");
        String value = call.get(field).trim();
        LocalDate day = date(value);
        if (!value.isEmpty() && day == null) return StubServer.fail("请选择日期");
        if ("actualEndDate".equals(field) && day != null) {
            LocalDate start = date(plan.getString("actualStartDate"));
            if (start == null) return StubServer.fail("请设置实际开始时间");
            if (day.isBefore(start)) return StubServer.fail("请设置大于实际开始时间");
        }
        if ("actualStartDate".equals(field) && day == null) return StubServer.fail("请选择日期");
        plan.put(field, value);
        return StubServer.ok(StubServer.row(
                "actualStartDate", plan.getString("actualStartDate"),
                "actualEndDate", plan.getString("actualEndDate")));
    }

    private Object addNote(List<JSONObject> notes, StubServer.Call call) {
        JSONObject plan = plan(call.get("planId"));
        if (plan == null) return StubServer.fail("计划不存在");
        if (server.module(Orgs.class).memberOf(plan.getString("orgId"), call.userId()) == null) return StubServer.fail("您不是该组织成员");
        if (call.get("content").trim().isEmpty()) return StubServer.fail("请输入内容");
        notes.add(StubServer.row(
                "id", StubServer.newId(),
                "planId", plan.getString("planId"),
                "orgId", plan.getString("orgId"),
                "userId", call.userId(),
                "content", call.get("content").trim(),
                "createTime", now()));
        return StubServer.ok();
    }

    private Object notes(List<JSONObject> notes, StubServer.Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject note : newestFirst(ofPlan(notes, call.get("planId")))) {
            JSONObject user = server.module(Users.class).byId(note.getString("userId"));
            rows.add(StubServer.row(
                    "logoUrl", user == null ? "" : user.getString("logoUrl"),
                    "name", user == null ? "" : user.getString("name"),
                    "createTime", note.getString("createTime"),
                    "content", note.getString("content")));
        }
        return StubServer.page(rows, call.getInt("currentPage", 1), call.getInt("showCount", 0));
    }

    /** Whether a photo post passes the timeline's filter (by plan, by holder, by co-organiser). */
    private boolean matches(JSONObject post, String according, List<String> planIds, List<String> userIds) {
        if ("1".equals(according) || "2".equals(according)) {
            if (userIds.isEmpty()) return true;
            JSONObject plan = plan(post.getString("planId"));
            for (String userId : userIds) {
                if (plan != null && according.equals(holderRole(plan, userId))) return true;
            }
            return false;
        }
        return planIds.isEmpty() || planIds.contains(post.getString("planId"));
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> postsOf(JSONObject record) {
        return (List<JSONObject>) record.get("picPostList");
    }

    private static List<JSONObject> ofPlan(List<JSONObject> rows, String planId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.getString("planId").equals(planId)) found.add(row);
        }
        return found;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        return sorted;
    }

    private static JSONObject byId(List<JSONObject> rows, String field, String id) {
        for (JSONObject row : rows) {
            if (row.getString(field).equals(id)) return row;
        }
        return null;
    }

    private String warnRate(String warnValue) {
        for (Object one : server.dataList("progress", "warnList")) {
            if (((JSONObject) one).getString("warnValue").equals(warnValue)) return ((JSONObject) one).getString("warnRate");
        }
        return "";
    }

    private static List<String> ids(String text) {
        List<String> ids = new ArrayList<>();
        for (String id : (text == null ? "" : text).split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    private static boolean isNumber(String text) {
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static BigDecimal number(String text) {
        return text != null && isNumber(text.trim()) ? new BigDecimal(text.trim()) : BigDecimal.ZERO;
    }

    private static String text(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /** A sum of yuan in whole 万元, as the progress bar parses it. */
    private static String tenThousands(BigDecimal yuan) {
        return String.valueOf(yuan.divide(BigDecimal.valueOf(10000), 0, BigDecimal.ROUND_HALF_UP).intValue());
    }

    private static LocalDate date(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : LocalDate.parse(text.trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String names(JSONArray people) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; people != null && i < people.size(); i++) {
            if (i > 0) names.append('、');
            names.append(people.getJSONObject(i).getString("name"));
        }
        return names.toString();
    }

    private static void cells(StringBuilder xml, String... values) {
        xml.append("<Row>");
        for (String value : values) {
            String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            xml.append("<Cell><Data ss:Type=\"String\">").append(text).append("</Data></Cell>");
        }
        xml.append("</Row>\n");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
