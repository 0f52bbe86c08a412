package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Construction log (施工日志): the templates an organisation binds and their settings, the day's
 * log, common phrases, and the log's renewal orders and invoices.
 *
 * <p>A bound template is a LogBean row: id (the org template id the app sends as orgTemplateId
 * or logId), orgId, templateId, extendName, path, typeCode ("003" construction, "001" city);
 * plus its settings: approveTime, cityPolicy, items (itemId, itemName), groups (groupId,
 * groupName) and grants (ids of the project's organisations that may read this log).
 *
 * <p>A log is one organisation template's log of one day: logId, orgId, orgTemplateId, date
 * (yyyy-MM-dd), writer (user id), managerCount, workCount, attrs (attrId, content, historyId) and
 * pages (the DiaryProgressBean rows of the construction log). Only today's log can be written:
 * by the organisation's leadership, and by the member who wrote it first (others read it).
 *
 * <p>An order (RenewalRecordBean row): orderNo, orgId, orgName, payDays, payPrice (yuan),
 * validTime, expireTime, payStatus (0 unpaid, 4 paid), payTime, isInvoice (1 may ask, 2 asked),
 * userId. No payment completes here: an order stays unpaid and the organisation's paid-up date
 * stays where it is; only a test may mark an order paid ({@link #markPaid}).
 *
 * <p>Templates and system phrases come from constructionlog.json.
 */
public class ConstructionLog {

    private final StubServer server;
    private final List<JSONObject> bound = new ArrayList<>();
    private final List<JSONObject> logs = new ArrayList<>();
    private final List<JSONObject> phrases = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final Map<String, JSONObject> invoices = new HashMap<>();
    /** orgId -> the last day the organisation has paid for (yyyy-MM-dd). */
    private final Map<String, String> paidUntil = new HashMap<>();

    ConstructionLog(StubServer server) {
        this.server = server;

        // ---------------------------------------------------------------- organisations
        server.user("getBuildOrgList.do", call -> StubServer.list(orgRows(readableOrgs(call.get("projectId"), call.userId()))));
        server.user("buildLog/isChargeMan.do", call -> {
            int role = orgs().roleOf(call.get("projectOrgId"), call.userId());
            int chargeMan = role <= Orgs.ROLE_LEADER ? 0 : role == Orgs.ROLE_DEPUTY ? 1 : 2;
            return StubServer.list(Collections.singletonList(StubServer.row("isChargeMan", chargeMan)));
        });

        // ---------------------------------------------------------------- the day's log
        server.user("buildLog/getAddTempList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject one : templatesOf(call.get("orgId"))) rows.add(view(one));
            return StubServer.list(rows);
        });
        server.user("buildLog/isCanEdit.do", call -> {
            JSONObject one = boundOf(call.get("projectOrgId"), call.get("orgTemplateId"));
            return StubServer.list(Collections.singletonList(StubServer.row(
                    "status", status(one, call.get("projectOrgId"), call.userId()),
                    "role", orgs().canManage(call.get("projectOrgId"), call.userId()) ? 1 : 0)));
        });
        server.user("buildLog/buildAttrHistorys.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            String month = month(call.get("logDate"));
            if (canRead(call.get("orgId"), call.userId())) {
                for (JSONObject log : logs) {
                    if (log.getString("orgTemplateId").equals(call.get("orgTemplateId")) && log.getString("date").startsWith(month + "-")) {
                        rows.add(StubServer.row("startDate", log.getString("date")));
                    }
                }
            }
            return StubServer.list(rows);
        });
        server.user("buildLog/buildAttrHistoryPageList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            String from = day(call.get("startDate")), to = day(call.get("endDate"));
            if (canRead(call.get("orgId"), call.userId())) {
                for (JSONObject log : logs) {
                    String date = log.getString("date");
                    if (log.getString("orgId").equals(call.get("orgId"))
                            && (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                        rows.add(StubServer.row("startDate", date));
                    }
                }
            }
            return StubServer.page(rows, call.getInt("currentPage", 1), call.getInt("showCount", 0));
        });
        server.user("buildLog/getAppointDateLogId.do", call -> {
            JSONObject log = canRead(call.get("projectOrgId"), call.userId()) ? logOf(call.get("orgTemplateId"), day(call.get("createDate"))) : null;
            return StubServer.ok(StubServer.row("logId", log == null ? "" : log.getString("logId")));
        });
        server.user("buildLog/mainBuildAttrList.do", call -> {
            JSONObject one = boundOf(call.get("projectOrgId"), call.get("orgTemplateId"));
            if (one == null) return StubServer.fail("日志不存在");
            JSONObject log = canRead(call.get("projectOrgId"), call.userId()) ? logOf(one.getString("id"), today()) : null;
            String logId = log == null ? "" : log.getString("logId");
            List<JSONObject> attrs = new ArrayList<>();
            for (Object o : template(one.getString("templateId")).getJSONArray("attrs")) {
                JSONObject attr = (JSONObject) o;
                JSONObject saved = log == null ? null : attrOf(log, attr.getString("attrId"));
                attrs.add(StubServer.row(
                        "attrId", attr.getString("attrId"),
                        "attrName", attr.getString("attrName"),
                        "content", saved == null ? "" : saved.getString("content"),
                        "historyId", saved == null ? "" : saved.getString("historyId"),
                        "logId", logId));
            }
            return StubServer.ok(StubServer.row("logId", logId, "buildAttrList", attrs));
        });
        server.user("buildLog/getBuildLogProgressList.do", call -> {
            JSONObject log = canRead(call.get("projectOrgId"), call.userId()) ? logOf(call.get("orgTemplateId"), day(call.get("date"))) : null;
            List<Object> rows = new ArrayList<>();
            if (log != null) {
                for (Object page : log.getJSONArray("pages")) rows.add(((JSONObject) page).clone());
            }
            return StubServer.list(rows);
        });
        server.user("buildLog/getBuildLogItemList.do", call -> {
            JSONObject one = boundOf(call.get("projectOrgId"), call.get("orgTemplateId"));
            return StubServer.list(one == null ? new ArrayList<>() : one.getJSONArray("items"));
        });
        server.user("buildLog/getBuildLogGroupList.do", call -> {
            JSONObject one = boundOf(call.get("projectOrgId"), call.get("orgTemplateId"));
            return StubServer.list(one == null ? new ArrayList<>() : one.getJSONArray("groups"));
        });
        server.user("buildLog/geCityPolicy.do", call -> {
            JSONObject one = bound(call.get("orgTemplateId"));
            if (one == null) return StubServer.fail("日志不存在");
            JSONObject policy = one.getJSONObject("cityPolicy");
            JSONObject log = logOf(one.getString("id"), today());
            JSONObject row = StubServer.row("name", "", "unitName", "", "buildName", "", "principalId", "", "principalName", "");
            if (policy != null) row.putAll(policy);
            row.put("managerCount", log == null ? "" : log.getString("managerCount"));
            row.put("workCount", log == null ? "" : log.getString("workCount"));
            return StubServer.list(Collections.singletonList(row));
        });
        server.user("buildLog.do", this::saveLog);

        // ---------------------------------------------------------------- common phrases
        phrases(server, "buildLog/", "constructionlog", phrases);

        // ---------------------------------------------------------------- templates and settings
        server.user("buildLog/getTemplateList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : server.dataList("constructionlog", "templates")) {
                JSONObject t = (JSONObject) o;
                rows.add(StubServer.row("templateId", t.getString("templateId"), "name", t.getString("name")));
            }
            return StubServer.list(rows);
        });
        server.user("buildLog/orgBindTemplate.do", call -> {
            if (!orgs().canManage(call.get("orgId"), call.userId())) return StubServer.fail("只有组织负责人可以添加日志");
            if (template(call.get("templateId")) == null) return StubServer.fail("请选择日志模版");
            if (call.get("templateName").trim().isEmpty()) return StubServer.fail("请填写日志名称");
            bind(call.get("orgId"), call.get("templateId"), call.get("templateName").trim());
            return StubServer.ok();
        });
        server.user("buildLog/updateExtendName.do", call -> {
            JSONObject one = bound(call.get("orgTemplateId"));
            if (one == null || !orgs().canManage(one.getString("orgId"), call.userId())) return StubServer.fail("只有组织负责人可以修改日志名称");
            if (call.get("extendName").trim().isEmpty()) return StubServer.fail("请输入新的日志名称");
            one.put("extendName", call.get("extendName").trim());
            return StubServer.ok();
        });
        server.user("buildLog/queryBuildLog.do", call -> {
            JSONObject one = call.get("orgTemplateId").isEmpty() ? first(call.get("orgId")) : boundOf(call.get("orgId"), call.get("orgTemplateId"));
            if (one == null) return StubServer.fail("日志不存在");
            return StubServer.list(Collections.singletonList(settingsView(one)));
        });
        server.user("buildLog/setBuildAttr.do", call -> {
            JSONObject one = call.get("orgTemplateId").isEmpty() ? first(call.get("orgId")) : boundOf(call.get("orgId"), call.get("orgTemplateId"));
            if (one == null) return StubServer.fail("日志不存在");
            if (!orgs().canManage(one.getString("orgId"), call.userId())) return StubServer.fail("只有组织负责人才能设置");
            if (call.form.containsKey("approveTime")) {
                int hour = call.getInt("approveTime", 0);
                if (hour <= 0 || hour >= 24) return StubServer.fail("请填写正确的时间范围");
                one.put("approveTime", String.valueOf(hour));
            }
            if (call.form.containsKey("itemJson")) one.put("items", withIds(JSON.parseObject(call.get("itemJson")).getJSONArray("itemJson"), "itemId"));
            if (call.form.containsKey("groupJson")) one.put("groups", withIds(JSON.parseObject(call.get("groupJson")).getJSONArray("groupJson"), "groupId"));
            if (call.form.containsKey("cityPolicyJson")) one.put("cityPolicy", JSON.parseObject(call.get("cityPolicyJson")));
            if (call.form.containsKey("orgBindJson")) {
                List<String> ids = new ArrayList<>();
                JSONArray list = JSON.parseObject(call.get("orgBindJson")).getJSONArray("orgBindJson");
                for (int i = 0; list != null && i < list.size(); i++) {
                    if ("1".equals(list.getJSONObject(i).getString("selected"))) ids.add(list.getJSONObject(i).getString("orgId"));
                }
                one.put("grants", ids);
            }
            return StubServer.ok();
        });
        server.user("buildLog/delBuildItem.do", call -> removeSetting(call, "items", "itemId", call.get("itemId")));
        server.user("buildLog/delBuildGroup.do", call -> removeSetting(call, "groups", "groupId", call.get("groupId")));

        // ---------------------------------------------------------------- validity, orders, invoices
        server.user("validateOrgTemplateExpire.do", call -> {
            boolean expired = expired(call.get("orgId"));
            return StubServer.list(Collections.singletonList(StubServer.row("isExpire", expired, "expire", expired)));
        });
        server.user("buildLog/checkLogSetTime.do", call -> StubServer.list(Collections.singletonList(StubServer.row(
                "nowTimeHs", new SimpleDateFormat("HH:mm:ss").format(new Date()),
                "isENd", "0",
                "isValid", expired(call.get("orgId")) ? "0" : "1"))));
        server.user("pay/submitOrder.do", this::submitOrder);
        server.user("pay/getSign.do", call -> {
            JSONObject order = order(call.get("orderNo"));
            if (order == null || !order.getString("userId").equals(call.userId())) return StubServer.fail("订单不存在");
            if (order.getIntValue("payStatus") != 0) return StubServer.fail("该订单已支付");
            String sign;
            if ("2".equals(call.get("payType"))) {
                // WeChat: the pay request of the order, unsigned; the stand-in SDK never pays.
                sign = JSON.toJSONString(StubServer.row("appid", "", "partnerid", "", "prepayid", "unpaid-" + order.getString("orderNo"),
                        "noncestr", StubServer.newId(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
            } else if ("1".equals(call.get("payType"))) {
                // Alipay: the order string, unsigned; Alipay's service can't be reached from here.
                sign = "out_trade_no=" + order.getString("orderNo") + "&total_amount=" + order.getString("payPrice") + "&sign=";
            } else {
                return StubServer.fail("请选择支付方式");
            }
            return StubServer.list(Collections.singletonList(StubServer.row("sign", sign)));
        });
        server.user("pay/orderList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject order = orders.get(i);
                if (order.getString("orgId").equals(call.get("orgId")) && isMember(order.getString("orgId"), call.userId())) {
                    JSONObject row = (JSONObject) order.clone();
                    row.remove("userId");
                    rows.add(row);
                }
            }
            return StubServer.page(rows, call.getInt("currentPage", 1), call.getInt("showCount", 0));
        });
        server.user("pay/getUserInvoice.do", call -> {
            JSONObject invoice = invoices.get(call.userId());
            return StubServer.list(invoice == null ? new ArrayList<>() : Collections.singletonList(invoice.clone()));
        });
        server.user("pay/saveInvoice.do", call -> {
            JSONObject order = order(call.get("orderId"));
            if (order == null || !order.getString("userId").equals(call.userId())) return StubServer.fail("订单不存在");
            if (order.getIntValue("payStatus") != 4 || order.getIntValue("isInvoice") != 1) return StubServer.fail("该订单不能申请发票");
            // The region (province, city, area) is what the app's region picker gave, if anything.
            String[] fields = {"header", "invoiceNo", "receiver", "phone", "email", "address", "province", "city", "area"};
            JSONObject invoice = new JSONObject(true);
            for (int i = 0; i < fields.length; i++) {
                if (i < 6 && call.get(fields[i]).trim().isEmpty()) return StubServer.fail("请填写完整的发票信息");
                invoice.put(fields[i], call.get(fields[i]).trim());
            }
            invoices.put(call.userId(), invoice);
            order.put("isInvoice", 2);
            return StubServer.ok();
        });
    }

    // ==================================================================== public API

    /** Binds a template of constructionlog.json to the organisation and answers the row. */
    public JSONObject bind(String orgId, String templateId, String extendName) {
        JSONObject t = template(templateId);
        JSONObject one = StubServer.row(
                "id", StubServer.newId(),
                "orgId", orgId,
                "templateId", templateId,
                "extendName", extendName,
                "path", t.getString("path"),
                "typeCode", t.getString("typeCode"),
                "approveTime", "",
                "cityPolicy", null,
                "items", new JSONArray(),
                "groups", new JSONArray(),
                "grants", new ArrayList<String>());
        bound.add(one);
        return one;
    }

    /** The templates bound to the organisation (stored rows, settings included). */
    public List<JSONObject> templatesOf(String orgId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject one : bound) {
            if (one.getString("orgId").equals(orgId)) rows.add(one);
        }
        return rows;
    }

    /** The log of an organisation template on a day (yyyy-MM-dd; stored row), or null. */
    public JSONObject logOf(String orgTemplateId, String date) {
        for (JSONObject log : logs) {
            if (log.getString("orgTemplateId").equals(orgTemplateId) && log.getString("date").equals(date)) return log;
        }
        return null;
    }

    /** The organisation's own phrases (stored rows). */
    public List<JSONObject> phrases() {
        return phrases;
    }

    /** The organisation's orders, oldest first (stored rows). */
    public List<JSONObject> ordersOf(String orgId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : orders) {
            if (order.getString("orgId").equals(orgId)) rows.add(order);
        }
        return rows;
    }

    /** The last day the organisation has paid for, or null. */
    public String paidUntil(String orgId) {
        return paidUntil.get(orgId);
    }

    /**
     * For tests only: what a completed payment of the order would do (the order paid, the
     * organisation's paid-up date moved to its expiry). No run of the app calls it.
     */
    public void markPaid(String orderNo) {
        JSONObject order = order(orderNo);
        order.put("payStatus", 4);
        order.put("payTime", now());
        paidUntil.put(order.getString("orgId"), order.getString("expireTime"));
        JSONObject org = orgs().org(order.getString("orgId"));
        if (org != null) {
            org.put("expireTime", order.getString("expireTime"));
            org.put("templateExpireTime", order.getString("expireTime"));
            org.put("isExpire", false);
        }
    }

    /** Today, as the log's dates are written (yyyy-MM-dd). */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ==================================================================== inside

    private Orgs orgs() {
        return server.module(Orgs.class);
    }

    private Object saveLog(StubServer.Call call) {
        String orgId = call.get("orgId");
        JSONObject one = boundOf(orgId, call.get("orgTemplateId"));
        if (one == null) return StubServer.fail("日志不存在");
        if (status(one, orgId, call.userId()) != 1) return StubServer.fail("非有效时间内不能提交，只能查看");
        boolean city = !"003".equals(one.getString("typeCode"));
        if (city && (call.get("managerCount").trim().isEmpty() || call.get("workCount").trim().isEmpty())) {
            return StubServer.fail("作业人员和管理人员不能为空");
        }
        JSONObject log = logOf(one.getString("id"), today());
        if (log == null) {
            log = StubServer.row(
                    "logId", StubServer.newId(),
                    "orgId", orgId,
                    "orgTemplateId", one.getString("id"),
                    "date", today(),
                    "writer", call.userId(),
                    "managerCount", "",
                    "workCount", "",
                    "attrs", new JSONArray(),
                    "pages", new JSONArray());
            logs.add(log);
            tellReaders(server, one.getJSONArray("grants"), orgId, 5, "施工日志", one.getString("id"));
        }
        if (city) {
            log.put("managerCount", call.get("managerCount").trim());
            log.put("workCount", call.get("workCount").trim());
        }
        saveAttrs(log, call.get("mainBuildAttr"));
        if (call.form.containsKey("buildContent")) {
            JSONArray pages = JSON.parseArray(call.get("buildContent"));
            for (int i = 0; i < pages.size(); i++) {
                JSONObject page = pages.getJSONObject(i);
                if (page.getString("progressId") == null || page.getString("progressId").isEmpty()) page.put("progressId", StubServer.newId());
                page.put("logId", log.getString("logId"));
                page.put("orderNo", String.valueOf(i + 1));
            }
            log.put("pages", pages);
        }
        return StubServer.ok();
    }

    private Object submitOrder(StubServer.Call call) {
        JSONObject org = orgs().org(call.get("orgId"));
        if (org == null) return StubServer.fail("组织不存在");
        if (orgs().roleOf(org.getString("projectOrgId"), call.userId()) > Orgs.ROLE_LEADER) return StubServer.fail("只有组织负责人可以续期");
        int days = call.getInt("payDays", 0);
        if (days < 30) return StubServer.fail("续费天数为≥30天的整数");
        long cents = new BigDecimal(server.data("projects").getString("pricePerDay")).movePointRight(2).longValue() * days;
        if (!String.valueOf(cents).equals(call.get("payPrice"))) return StubServer.fail("订单金额有误");
        String start = paidUntil.containsKey(org.getString("projectOrgId")) && paidUntil.get(org.getString("projectOrgId")).compareTo(today()) >= 0
                ? plusDays(paidUntil.get(org.getString("projectOrgId")), 1) : today();
        String price = BigDecimal.valueOf(cents).movePointLeft(2).toPlainString();
        JSONObject order = StubServer.row(
                "orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1),
                "orgId", org.getString("projectOrgId"),
                "orgName", org.getString("orgName"),
                "payDays", String.valueOf(days),
                "payPrice", price,
                "validTime", start,
                "expireTime", plusDays(start, days - 1),
                "payStatus", 0,
                "payTime", "",
                "isInvoice", 1,
                "userId", call.userId());
        orders.add(order);
        return StubServer.list(Collections.singletonList(StubServer.row(
                "orderNo", order.getString("orderNo"),
                "payDays", order.getString("payDays"),
                "expireTime", order.getString("expireTime"),
                "validateTime", order.getString("validTime"),
                "orgName", order.getString("orgName"),
                "payPrices", price)));
    }

    /**
     * Whether USERID may write today's log of the bound template ONE of ORGID: 1 yes, 2 read only
     * (a reader of another organisation, or someone else wrote it), 3 no access, 4 no such log.
     */
    private int status(JSONObject one, String orgId, String userId) {
        if (one == null) return 4;
        if (!isMember(orgId, userId)) return canRead(orgId, userId) ? 2 : 3;
        JSONObject log = logOf(one.getString("id"), today());
        return log == null || orgs().canManage(orgId, userId) || log.getString("writer").equals(userId) ? 1 : 2;
    }

    /** Members read their organisation's logs; members of an organisation it granted, too. */
    private boolean canRead(String orgId, String userId) {
        if (isMember(orgId, userId)) return true;
        for (JSONObject one : templatesOf(orgId)) {
            for (Object id : one.getJSONArray("grants")) {
                if (isMember((String) id, userId)) return true;
            }
        }
        return false;
    }

    /** The project's organisations whose logs the user reads. */
    private List<JSONObject> readableOrgs(String projectId, String userId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject org : orgs().orgsOfProject(projectId)) {
            if (canRead(org.getString("projectOrgId"), userId)) rows.add(org);
        }
        return rows;
    }

    private boolean isMember(String orgId, String userId) {
        return orgs().memberOf(orgId, userId) != null;
    }

    private boolean expired(String orgId) {
        String until = paidUntil.get(orgId);
        return until == null || until.compareTo(today()) < 0;
    }

    private static List<JSONObject> orgRows(List<JSONObject> orgs) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject org : orgs) {
            rows.add(StubServer.row("projectOrgId", org.getString("projectOrgId"), "orgName", org.getString("orgName")));
        }
        return rows;
    }

    private JSONObject template(String templateId) {
        for (Object o : server.dataList("constructionlog", "templates")) {
            if (((JSONObject) o).getString("templateId").equals(templateId)) return (JSONObject) o;
        }
        return null;
    }

    private JSONObject bound(String id) {
        for (JSONObject one : bound) {
            if (one.getString("id").equals(id)) return one;
        }
        return null;
    }

    private JSONObject boundOf(String orgId, String id) {
        JSONObject one = bound(id);
        return one != null && one.getString("orgId").equals(orgId) ? one : null;
    }

    private JSONObject first(String orgId) {
        List<JSONObject> all = templatesOf(orgId);
        return all.isEmpty() ? null : all.get(0);
    }

    /** A bound template as a LogBean row. */
    private static JSONObject view(JSONObject one) {
        return StubServer.row(
                "id", one.getString("id"),
                "orgId", one.getString("orgId"),
                "templateId", one.getString("templateId"),
                "extendName", one.getString("extendName"),
                "path", one.getString("path"),
                "typeCode", one.getString("typeCode"));
    }

    /** A bound template's settings as a SetBuildBean row. */
    private JSONObject settingsView(JSONObject one) {
        String orgId = one.getString("orgId");
        List<JSONObject> principals = new ArrayList<>();
        for (JSONObject member : orgs().membersOf(orgId)) {
            principals.add(StubServer.row("orgMemberId", member.getString("orgMemberId"), "memberName", member.getString("memberName")));
        }
        List<JSONObject> grants = new ArrayList<>();
        JSONObject org = orgs().org(orgId);
        if (org != null && Orgs.inProject(org)) {
            for (JSONObject other : orgs().orgsOfProject(org.getString("projectId"))) {
                if (other == org) continue;
                grants.add(StubServer.row(
                        "grantId", other.getString("projectOrgId"),
                        "orgId", other.getString("projectOrgId"),
                        "orgName", other.getString("orgName"),
                        "selected", one.getJSONArray("grants").contains(other.getString("projectOrgId")) ? "1" : "0"));
            }
        }
        return StubServer.row(
                "orgId", orgId,
                "templateId", one.getString("templateId"),
                "isDeleted", "0",
                "creator", org == null ? "" : org.getString("creator"),
                "approveTime", one.getString("approveTime"),
                "principalList", principals,
                "cityPolicy", one.getJSONObject("cityPolicy"),
                "orgGrantJson", grants,
                "itemJson", one.getJSONArray("items"),
                "groupJson", one.getJSONArray("groups"));
    }

    private Object removeSetting(StubServer.Call call, String list, String key, String id) {
        for (JSONObject one : bound) {
            JSONArray rows = one.getJSONArray(list);
            for (int i = 0; i < rows.size(); i++) {
                if (id.equals(rows.getJSONObject(i).getString(key))) {
                    if (!orgs().canManage(one.getString("orgId"), call.userId())) return StubServer.fail("只有组织负责人才能设置");
                    rows.remove(i);
                    return StubServer.ok();
                }
            }
        }
        return StubServer.fail("该项已删除");
    }

    private static JSONArray withIds(JSONArray rows, String key) {
        JSONArray out = new JSONArray();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.getString(key) == null || row.getString(key).isEmpty()) row.put(key, StubServer.newId());
            out.add(row);
        }
        return out;
    }

    /**
     * Tells the members of the organisations READERS (ids) that ORGID has written today's log: a
     * notice of KIND (5 construction, 6 supervision) each, about ORGID, the day and the org
     * template TARGETID. Members of ORGID itself read the log anyway and get none.
     */
    static void tellReaders(StubServer server, JSONArray readers, String orgId, int kind, String title, String targetId) {
        Orgs orgs = server.module(Orgs.class);
        String content = "【" + orgs.org(orgId).getString("orgName") + "】提交了" + title;
        Set<String> told = new HashSet<>();
        for (Object reader : readers) {
            for (JSONObject member : orgs.membersOf((String) reader)) {
                String uid = orgs.uidOf(member);
                if (!uid.isEmpty() && orgs.memberOf(orgId, uid) == null && told.add(uid)) {
                    server.module(Notices.class).add(uid, kind, title, content, orgId, targetId, today());
                }
            }
        }
    }

    /** Keeps the attributes' contents sent as MAINBUILDATTR (a JSON array) in the log. */
    static void saveAttrs(JSONObject log, String mainBuildAttr) {
        JSONArray attrs = mainBuildAttr.isEmpty() ? new JSONArray() : JSON.parseArray(mainBuildAttr);
        for (int i = 0; i < attrs.size(); i++) {
            JSONObject sent = attrs.getJSONObject(i);
            JSONObject saved = attrOf(log, sent.getString("attrId"));
            if (saved == null) {
                saved = StubServer.row("attrId", sent.getString("attrId"), "content", "", "historyId", StubServer.newId());
                log.getJSONArray("attrs").add(saved);
            }
            saved.put("content", sent.getString("content") == null ? "" : sent.getString("content"));
        }
    }

    static JSONObject attrOf(JSONObject log, String attrId) {
        for (Object o : log.getJSONArray("attrs")) {
            if (((JSONObject) o).getString("attrId").equals(attrId)) return (JSONObject) o;
        }
        return null;
    }

    /**
     * The common-phrase endpoints under PREFIX: getAttrSyntaxList, saveAttrSyntax, delAttrSyntax.
     * System phrases come from the data file's "phrases" (syntaxType 1, not editable); an
     * organisation's own are kept in STORE (syntaxType 0), at most four phrases an attribute.
     */
    static void phrases(StubServer server, String prefix, String dataFile, List<JSONObject> store) {
        server.user(prefix + "getAttrSyntaxList.do", call ->
                StubServer.list(phrasesOf(server, dataFile, store, call.get("orgId"), call.get("orgTempRefId"), call.get("attrId"))));
        server.user(prefix + "saveAttrSyntax.do", call -> {
            String content = call.get("syntaxContent").trim();
            if (content.isEmpty()) return StubServer.fail("请输入常用语");
            if (server.module(Orgs.class).memberOf(call.get("orgId"), call.userId()) == null) return StubServer.fail("您不是该组织成员");
            List<JSONObject> current = phrasesOf(server, dataFile, store, call.get("orgId"), call.get("orgTempRefId"), call.get("attrId"));
            if (call.get("syntaxId").isEmpty()) {
                if (current.size() >= 4) return StubServer.fail("常用语最多4条");
                store.add(StubServer.row(
                        "syntaxId", StubServer.newId(),
                        "orgId", call.get("orgId"),
                        "orgTempRefId", call.get("orgTempRefId"),
                        "attrId", call.get("attrId"),
                        "syntaxContent", content,
                        "syntaxType", 0,
                        "creator", call.userId(),
                        "createTime", now()));
            } else {
                JSONObject phrase = phrase(store, call.get("syntaxId"));
                if (phrase == null) return StubServer.fail("常用语不存在");
                phrase.put("syntaxContent", content);
            }
            return StubServer.list(phrasesOf(server, dataFile, store, call.get("orgId"), call.get("orgTempRefId"), call.get("attrId")));
        });
        server.user(prefix + "delAttrSyntax.do", call -> {
            JSONObject phrase = phrase(store, call.get("syntaxId"));
            if (phrase == null) return StubServer.fail("系统常用语不能删除");
            if (server.module(Orgs.class).memberOf(phrase.getString("orgId"), call.userId()) == null) return StubServer.fail("您不是该组织成员");
            store.remove(phrase);
            return StubServer.list(new ArrayList<>());
        });
    }

    private static List<JSONObject> phrasesOf(StubServer server, String dataFile, List<JSONObject> store, String orgId, String orgTempRefId, String attrId) {
        List<JSONObject> rows = new ArrayList<>();
        int n = 0;
        for (Object o : server.dataList(dataFile, "phrases")) {
            JSONObject p = (JSONObject) o;
            n++;
            if (p.getString("attrId").equals(attrId)) {
                rows.add(StubServer.row("syntaxId", "sys-" + n, "attrId", attrId, "syntaxContent", p.getString("syntaxContent"), "syntaxType", 1));
            }
        }
        for (JSONObject p : store) {
            if (p.getString("orgId").equals(orgId) && p.getString("orgTempRefId").equals(orgTempRefId) && p.getString("attrId").equals(attrId)) {
                rows.add((JSONObject) p.clone());
            }
        }
        return rows;
    }

    private static JSONObject phrase(List<JSONObject> store, String syntaxId) {
        for (JSONObject p : store) {
            if (p.getString("syntaxId").equals(syntaxId)) return p;
        }
        return null;
    }

    private JSONObject order(String orderNo) {
        for (JSONObject order : orders) {
            if (order.getString("orderNo").equals(orderNo)) return order;
        }
        return null;
    }

    /** A day as the app sends it ("2024-3-5" or "2024-03-05") in the form yyyy-MM-dd; "" if none. */
    static String day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(text.trim()));
        } catch (ParseException e) {
            return "";
        }
    }

    /** A month as the app sends it ("2024-3" or "2024-03") in the form yyyy-MM. */
    static String month(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM").format(new SimpleDateFormat("yyyy-M").parse(text.trim()));
        } catch (ParseException e) {
            return "";
        }
    }

    public static String plusDays(String date, int days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(date));
            c.add(Calendar.DAY_OF_MONTH, days);
            return format.format(c.getTime());
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
