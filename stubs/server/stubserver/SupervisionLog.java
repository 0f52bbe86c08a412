package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Supervision log (监理日志): the templates an organisation adds, their parameters and
 * permissions, the day's log and common phrases.
 *
 * <p>An added template is a TempBean row: id (the org template id, orgTempId), orgId, tempId,
 * extendName, path, typeCode ("0003" rail transit); plus its parameters: projectName, buildName,
 * setTime, referOrgs (ids of the project's organisations allowed to read this log).
 *
 * <p>A log is one org template's log of one day: logId, orgId, orgTempId, tempId, date
 * (yyyy-MM-dd), writer, attrs (attrId, content, historyId), pages (the rail-transit pages: each an
 * itemList of itemParam, itemName, itemValue). Only today's log is written, as in
 * {@link ConstructionLog}: by the organisation's leadership and by the member who wrote it first.
 *
 * <p>Templates, the rail-transit page items and system phrases come from supervisionlog.json.
 */
public class SupervisionLog {

    private static final String[] MESSAGES = {"", "可以填写当天的监理日志", "当天的日志已由他人填写，只能查阅",
            "您不具有查阅和编辑当天日志的权限", "该日志还没设置参数，请联系负责人"};

    private final StubServer server;
    private final List<JSONObject> added = new ArrayList<>();
    private final List<JSONObject> logs = new ArrayList<>();
    private final List<JSONObject> phrases = new ArrayList<>();

    SupervisionLog(StubServer server) {
        this.server = server;

        server.user("supervision/getMyOrgs.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject org : orgs().orgsOfProject(call.get("projectId"))) {
                if (canRead(org.getString("projectOrgId"), call.userId())) {
                    rows.add(StubServer.row("projectOrgId", org.getString("projectOrgId"), "orgName", org.getString("orgName")));
                }
            }
            return StubServer.list(rows);
        });
        server.user("supervision/getAddTempList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject one : templatesOf(call.get("orgId"))) rows.add(view(one));
            return StubServer.list(rows);
        });
        server.user("supervision/whetherCanEdit.do", call -> {
            int status = status(addedOf(call.get("orgId"), call.get("orgTempId")), call.get("orgId"), call.userId());
            JSONObject answer = StubServer.list(Collections.singletonList(StubServer.row(
                    "status", status, "role", orgs().canManage(call.get("orgId"), call.userId()) ? 1 : 0)));
            answer.put("resultMsg", MESSAGES[status]);
            return answer;
        });
        server.user("supervision/getSupervisionHistoryList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            String month = ConstructionLog.month(call.get("logDate"));
            if (canRead(call.get("orgId"), call.userId())) {
                for (JSONObject log : logs) {
                    if (log.getString("orgTempId").equals(call.get("orgTempId")) && log.getString("date").startsWith(month + "-")) {
                        rows.add(StubServer.row("startDate", log.getString("date")));
                    }
                }
            }
            return StubServer.list(rows);
        });
        server.user("supervision/inputPage.do", call -> attrPage(call, call.get("logId")));
        server.user("supervision/getMainAttrList.do", call -> attrPage(call, call.get("orgTempId")));
        server.user("supervision/getProgressList.do", call -> {
            JSONObject one = addedOf(call.get("orgId"), call.get("orgTempId"));
            if (one == null) return StubServer.fail("日志不存在");
            JSONObject log = canRead(call.get("orgId"), call.userId()) ? logOf(one.getString("id"), ConstructionLog.today()) : null;
            if (log != null && !log.getJSONArray("pages").isEmpty()) return StubServer.list(log.getJSONArray("pages"));
            // No page written yet: one page of the template's items, to fill in.
            JSONArray items = new JSONArray();
            for (Object o : server.dataList("supervisionlog", "railItems")) {
                JSONObject item = (JSONObject) ((JSONObject) o).clone();
                item.put("itemValue", "");
                items.add(item);
            }
            return StubServer.list(Collections.singletonList(StubServer.row("itemList", items)));
        });
        server.user("supervision/saveSupervision.do", this::saveLog);
        ConstructionLog.phrases(server, "supervision/", "supervisionlog", phrases);

        // ---------------------------------------------------------------- templates and permissions
        server.user("supervision/getTempList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : server.dataList("supervisionlog", "templates")) {
                JSONObject t = (JSONObject) o;
                rows.add(StubServer.row("tempId", t.getString("tempId"), "name", t.getString("name"), "path", t.getString("path")));
            }
            return StubServer.list(rows);
        });
        server.user("supervision/addTemp.do", call -> {
            if (!orgs().canManage(call.get("orgId"), call.userId())) return StubServer.fail("只有组织负责人可以添加日志");
            if (template(call.get("tempId")) == null) return StubServer.fail("请选择日志模版");
            if (call.get("extendName").trim().isEmpty()) return StubServer.fail("请填写日志名称");
            add(call.get("orgId"), call.get("tempId"), call.get("extendName").trim());
            return StubServer.ok();
        });
        server.user("supervision/editExtendName.do", call -> {
            JSONObject one = addedOf(call.get("orgId"), call.get("orgTempId"));
            if (one == null || !orgs().canManage(call.get("orgId"), call.userId())) return StubServer.fail("只有组织负责人可以修改日志名称");
            if (call.get("extendName").trim().isEmpty()) return StubServer.fail("请输入新的日志名称");
            one.put("extendName", call.get("extendName").trim());
            return StubServer.ok();
        });
        server.user("supervision/getBeReferOrgs.do", call -> {
            JSONObject one = addedOf(call.get("orgId"), call.get("orgTempId"));
            if (one == null) return StubServer.fail("日志不存在");
            List<JSONObject> refer = new ArrayList<>();
            JSONObject org = orgs().org(call.get("orgId"));
            String projectName = "";
            if (org != null && Orgs.inProject(org)) {
                JSONObject project = server.module(Projects.class).project(org.getString("projectId"));
                projectName = project == null ? "" : project.getString("proName");
                for (JSONObject other : orgs().orgsOfProject(org.getString("projectId"))) {
                    if (other == org) continue;
                    refer.add(StubServer.row(
                            "projectOrgId", other.getString("projectOrgId"),
                            "orgName", other.getString("orgName"),
                            "isAuthor", one.getJSONArray("referOrgs").contains(other.getString("projectOrgId")) ? "2" : "1"));
                }
            }
            return StubServer.list(Collections.singletonList(StubServer.row(
                    "projectName", one.getString("projectName").isEmpty() ? projectName : one.getString("projectName"),
                    "buildName", one.getString("buildName"),
                    "setTime", one.getString("setTime"),
                    "beReferOrgs", refer)));
        });
        server.user("supervision/setPermission.do", call -> {
            JSONObject one = addedOf(call.get("orgId"), call.get("orgTempId"));
            if (one == null) return StubServer.fail("日志不存在");
            if (!orgs().canManage(call.get("orgId"), call.userId())) return StubServer.fail("只有组织负责人才能设置");
            if (call.get("projectName").trim().isEmpty()) return StubServer.fail("请填写工程名称");
            int hour = call.getInt("setTime", 0);
            if (hour <= 0 || hour >= 24) return StubServer.fail("请填写正确的时间范围");
            if ("0003".equals(one.getString("typeCode")) && call.get("buildName").trim().isEmpty()) return StubServer.fail("请输入施工单位");
            List<String> ids = new ArrayList<>();
            for (String id : call.get("orgRefIds").split("-")) {
                if (!id.isEmpty()) ids.add(id);
            }
            one.put("projectName", call.get("projectName").trim());
            one.put("buildName", call.get("buildName").trim());
            one.put("setTime", String.valueOf(hour));
            one.put("referOrgs", ids);
            return StubServer.ok();
        });
    }

    // ==================================================================== public API

    /** Adds a template of supervisionlog.json to the organisation and answers the row. */
    public JSONObject add(String orgId, String tempId, String extendName) {
        JSONObject t = template(tempId);
        JSONObject one = StubServer.row(
                "id", StubServer.newId(),
                "orgId", orgId,
                "tempId", tempId,
                "extendName", extendName,
                "path", t.getString("path"),
                "typeCode", t.getString("typeCode"),
                "projectName", "",
                "buildName", "",
                "setTime", "",
                "referOrgs", new ArrayList<String>());
        added.add(one);
        return one;
    }

    /** The templates added to the organisation (stored rows, parameters included). */
    public List<JSONObject> templatesOf(String orgId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject one : added) {
            if (one.getString("orgId").equals(orgId)) rows.add(one);
        }
        return rows;
    }

    /** The log of an org template on a day (yyyy-MM-dd; stored row), or null. */
    public JSONObject logOf(String orgTempId, String date) {
        for (JSONObject log : logs) {
            if (log.getString("orgTempId").equals(orgTempId) && log.getString("date").equals(date)) return log;
        }
        return null;
    }

    // ==================================================================== inside

    private Orgs orgs() {
        return server.module(Orgs.class);
    }

    private Object saveLog(StubServer.Call call) {
        JSONObject one = addedOf(call.get("orgId"), call.get("orgTempId"));
        if (one == null) return StubServer.fail("日志不存在");
        if (status(one, call.get("orgId"), call.userId()) != 1) return StubServer.fail("非有效时间内不能提交，只能查看");
        JSONObject log = logOf(one.getString("id"), ConstructionLog.today());
        if (log == null) {
            log = StubServer.row(
                    "logId", StubServer.newId(),
                    "orgId", call.get("orgId"),
                    "orgTempId", one.getString("id"),
                    "tempId", one.getString("tempId"),
                    "date", ConstructionLog.today(),
                    "writer", call.userId(),
                    "attrs", new JSONArray(),
                    "pages", new JSONArray());
            logs.add(log);
            ConstructionLog.tellReaders(server, one.getJSONArray("referOrgs"), call.get("orgId"), 6, "监理日志", one.getString("id"));
        }
        ConstructionLog.saveAttrs(log, call.get("mainBuildAttr"));
        if (call.form.containsKey("buildContent")) log.put("pages", JSON.parseArray(call.get("buildContent")));
        return StubServer.ok();
    }

    /** inputPage / getMainAttrList: the template's attributes with today's content. */
    private Object attrPage(StubServer.Call call, String orgTempId) {
        JSONObject one = addedOf(call.get("orgId"), orgTempId);
        if (one == null) return StubServer.fail("日志不存在");
        JSONObject log = canRead(call.get("orgId"), call.userId()) ? logOf(one.getString("id"), ConstructionLog.today()) : null;
        List<JSONObject> attrs = new ArrayList<>();
        for (Object o : template(one.getString("tempId")).getJSONArray("attrs")) {
            JSONObject attr = (JSONObject) o;
            JSONObject saved = log == null ? null : ConstructionLog.attrOf(log, attr.getString("attrId"));
            attrs.add(StubServer.row(
                    "attrId", attr.getString("attrId"),
                    "attrName", attr.getString("attrName"),
                    "content", saved == null ? "" : saved.getString("content"),
                    "historyId", saved == null ? "" : saved.getString("historyId"),
                    "othersContent", ""));
        }
        return StubServer.list(Collections.singletonList(StubServer.row(
                "tempId", one.getString("tempId"), "orgTempId", one.getString("id"), "attrList", attrs)));
    }

    /** As {@link ConstructionLog}: 1 write, 2 read only, 3 no access, 4 no such log. */
    private int status(JSONObject one, String orgId, String userId) {
        if (one == null) return 4;
        if (orgs().memberOf(orgId, userId) == null) return canRead(orgId, userId) ? 2 : 3;
        JSONObject log = logOf(one.getString("id"), ConstructionLog.today());
        return log == null || orgs().canManage(orgId, userId) || log.getString("writer").equals(userId) ? 1 : 2;
    }

    /** Members read their organisation's logs; members of an organisation it lets read, too. */
    private boolean canRead(String orgId, String userId) {
        if (orgs().memberOf(orgId, userId) != null) return true;
        for (JSONObject one : templatesOf(orgId)) {
            for (Object id : one.getJSONArray("referOrgs")) {
                if (orgs().memberOf((String) id, userId) != null) return true;
            }
        }
        return false;
    }

    private JSONObject template(String tempId) {
        for (Object o : server.dataList("supervisionlog", "templates")) {
            if (((JSONObject) o).getString("tempId").equals(tempId)) return (JSONObject) o;
        }
        return null;
    }

    private JSONObject addedOf(String orgId, String id) {
        for (JSONObject one : added) {
            if (one.getString("id").equals(id) && one.getString("orgId").equals(orgId)) return one;
        }
        return null;
    }

    private static JSONObject view(JSONObject one) {
        return StubServer.row(
                "id", one.getString("id"),
                "orgId", one.getString("orgId"),
                "tempId", one.getString("tempId"),
                "extendName", one.getString("extendName"),
                "path", one.getString("path"),
                "typeCode", one.getString("typeCode"));
    }
}
