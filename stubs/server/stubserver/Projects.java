package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Projects: the user's projects, their modules, banners, management and join requests.
 *
 * <p>A project row: projectId, proName, shortName, creator (user id: the project's manager),
 * createTime, isDeleted ("N", or "Y" once deleted: hidden until recovered), share (the code its
 * invitation link carries). Its organisations are those of {@link Orgs} linked to it
 * ({@link Orgs#orgsOfProject}); a user is in a project when they created it or are a member of one
 * of its organisations.
 *
 * <p>A join or leave request is a DopeBean row: applyId, projectId, proName, projectOrgId,
 * orgName, userId and realName (the organisation's creator), status ("0" join, "3" leave),
 * createTime, bnId (the manager's notice of it). It is listed until the project's manager answers
 * it (doApplyOrg 1/2 or 4/5, from the operation log or, with the notice's bnId, from the system
 * messages) or the organisation cancels it (8); the notice then records the answer.
 *
 * <p>doApplyOrg status: 0 ask to join, 1 agree to join, 2 refuse to join, 3 ask to leave, 4 agree
 * to leave, 5 refuse to leave, 6 the manager removes the organisation, 8 cancel the request to join.
 *
 * <p>Module names, banners and the log's price per day come from projects.json; the module icons
 * and banner pictures are plain squares of one colour each that this class serves.
 */
public class Projects {

    /** The placeholder pictures' colours, one a module icon or banner in turn. */
    private static final int[] COLOURS = {0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x00ACC1, 0x1E88E5,
            0x3949AB, 0x8E24AA, 0xD81B60, 0x6D4C41, 0x90CAF9, 0xA5D6A7};

    private final StubServer server;
    private final List<JSONObject> projects = new ArrayList<>();
    private final List<JSONObject> applications = new ArrayList<>();

    Projects(StubServer server) {
        this.server = server;

        // each module's icon and each banner's picture: a plain square of its own colour, served here
        JSONArray modules = server.dataList("projects", "modules"), banners = server.dataList("projects", "banners");
        int n = 0;
        for (Object group : modules) {
            for (Object child : ((JSONObject) group).getJSONArray("childList")) {
                ((JSONObject) child).put("moduleIcon", server.publish("module-" + n + ".png", solidPng(COLOURS[n++ % COLOURS.length], 80, 80)));
            }
        }
        for (Object banner : banners) {
            ((JSONObject) banner).put("coverUrl", server.publish("banner-" + n + ".png", solidPng(COLOURS[n++ % COLOURS.length], 720, 320)));
        }
        server.user("system/getUserModuleList.do", call -> StubServer.list(modules));
        server.user("system/getBannerList.do", call -> StubServer.list(banners));

        server.user("pj/getMyProjectList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject project : projectsOf(call.userId())) rows.add(view(project));
            return StubServer.list(rows);
        });
        server.user("pj/getProjectInfo.do", call -> {
            String word = call.get("proName").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject project : projects) {
                if (!word.isEmpty() && "N".equals(project.getString("isDeleted")) && project.getString("proName").contains(word)) {
                    rows.add(view(project));
                }
            }
            return StubServer.list(rows);
        });
        server.user("pj/addProject.do", call -> {
            if (call.get("proName").trim().isEmpty()) return StubServer.fail("请输入项目名称");
            add(call.get("proName").trim(), call.get("shortName").trim(), call.userId());
            return StubServer.ok();
        });
        server.user("pj/addProjectOrgs.do", call -> {
            if (call.get("proName").trim().isEmpty()) return StubServer.fail("请输入项目名称");
            JSONArray list = JSON.parseArray(call.get("projectOrgJson"));
            if (list == null || list.isEmpty()) return StubServer.fail("请添加组织");
            for (int i = 0; i < list.size(); i++) {
                JSONObject one = list.getJSONObject(i);
                if (empty(one.getString("orgName")) || empty(one.getString("creatorName")) || empty(one.getString("creatorPhone"))) {
                    return StubServer.fail("请补充完善组织名称和创建人");
                }
            }
            JSONObject project = add(call.get("proName").trim(), "", call.userId());
            Orgs orgs = server.module(Orgs.class);
            List<JSONObject> created = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                JSONObject one = list.getJSONObject(i);
                JSONObject org = orgs.addForPhone(one.getString("orgName").trim(), one.getString("creatorName").trim(), one.getString("creatorPhone").trim());
                orgs.link(org, project.getString("projectId"), "1");
                created.add(StubServer.row("orgName", org.getString("orgName"), "creatorName", org.getString("creatorName")));
            }
            return StubServer.ok(StubServer.row(
                    "projectId", project.getString("projectId"),
                    "proName", project.getString("proName"),
                    "creatorName", call.user.getString("name"),
                    "share", project.getString("share"),
                    "projectOrgList", created));
        });
        server.user("pj/getManageProjectList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject project : projects) {
                if ("N".equals(project.getString("isDeleted")) && isManager(project.getString("projectId"), call.userId())) {
                    rows.add(withOrgs(project, server.module(Orgs.class).orgsOfProject(project.getString("projectId"))));
                }
            }
            return StubServer.list(rows);
        });
        server.user("pj/getOrgListByProId.do", call -> {
            JSONObject project = project(call.get("projectId"));
            if (project == null) return StubServer.fail("项目不存在");
            Orgs orgs = server.module(Orgs.class);
            return StubServer.list(Collections.singletonList(withOrgs(project, orgs.visibleIn(call.get("projectId"), call.userId()))));
        });
        server.user("pj/getMyOrgBindList.do", call -> {
            boolean created = "1".equals(call.get("isMyCreate"));
            Orgs orgs = server.module(Orgs.class);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject project : projects) {
                if (!"N".equals(project.getString("isDeleted"))) continue;
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject org : orgs.orgsOfProject(project.getString("projectId"))) {
                    int role = orgs.roleOf(org.getString("projectOrgId"), call.userId());
                    if (created ? role == Orgs.ROLE_CREATOR : role != Orgs.ROLE_NONE) mine.add(org);
                }
                if (!mine.isEmpty()) rows.add(withOrgs(project, mine));
            }
            return StubServer.list(rows);
        });
        server.user("pj/updateProject.do", call -> {
            JSONObject project = project(call.get("projectId"));
            if (project == null || !isManager(call.get("projectId"), call.userId())) return StubServer.fail("无权修改该项目");
            if (call.get("proName").trim().isEmpty()) return StubServer.fail("请输入新的名称");
            project.put("proName", call.get("proName").trim());
            project.put("shortName", call.get("shortName").trim());
            return StubServer.ok();
        });
        server.user("pj/delOrRecoverProject.do", call -> {
            JSONObject project = null;
            for (JSONObject one : projects) {
                if (one.getString("projectId").equals(call.get("projectId"))) project = one;
            }
            if (project == null || !call.userId().equals(project.getString("creator"))) return StubServer.fail("无权操作该项目");
            String deleted = call.get("isDeleted");
            if (!"Y".equals(deleted) && !"N".equals(deleted)) return StubServer.fail("参数错误");
            project.put("isDeleted", deleted);
            return StubServer.ok();
        });
        server.user("pj/getApplyOrgList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject apply : applications) {
                if (isManager(apply.getString("projectId"), call.userId())) rows.add((JSONObject) apply.clone());
            }
            return StubServer.list(rows);
        });
        server.user("pj/doApplyOrg.do", this::doApplyOrg);
    }

    private Object doApplyOrg(StubServer.Call call) {
        Orgs orgs = server.module(Orgs.class);
        JSONObject org = orgs.org(call.get("projectOrgId"));
        String projectId = call.get("projectId");
        JSONObject project = project(projectId);
        if (org == null || project == null) return StubServer.fail("项目或组织不存在");
        String orgId = org.getString("projectOrgId");
        boolean here = projectId.equals(org.getString("projectId"));
        String status = org.getString("status");
        JSONObject apply = applicationOf(orgId, projectId);
        switch (call.get("status")) {
            case "0":
                if (!orgs.canManage(orgId, call.userId())) return StubServer.fail("无权管理该组织");
                if (!org.getString("status").isEmpty()) return StubServer.fail("该组织已关联或正在申请关联项目");
                request(org, project, "0");
                return StubServer.ok();
            case "8":
                if (!orgs.canManage(orgId, call.userId())) return StubServer.fail("无权管理该组织");
                if (!here || !"0".equals(status)) return StubServer.fail("没有待审批的申请");
                orgs.link(org, projectId, "");
                close(apply, "8");
                return StubServer.ok();
            case "3":
                if (!orgs.canManage(orgId, call.userId())) return StubServer.fail("无权管理该组织");
                if (!here || !"1".equals(status)) return StubServer.fail("该组织不在此项目中");
                request(org, project, "3");
                return StubServer.ok();
            case "1":
            case "2":
            case "4":
            case "5":
                if (!isManager(projectId, call.userId())) return StubServer.fail("只有项目负责人可以审批");
                boolean join = "1".equals(call.get("status")) || "2".equals(call.get("status"));
                if (apply == null || !apply.getString("status").equals(join ? "0" : "3")) return StubServer.fail("该申请已处理");
                boolean agree = "1".equals(call.get("status")) || "4".equals(call.get("status"));
                orgs.link(org, projectId, join == agree ? "1" : "");
                close(apply, call.get("status"));
                return StubServer.ok();
            case "6":
                if (!isManager(projectId, call.userId())) return StubServer.fail("只有项目负责人可以解除组织");
                if (!here || !Orgs.inProject(org)) return StubServer.fail("该组织不在此项目中");
                orgs.link(org, projectId, "");
                if (apply != null) close(apply, "6");
                return StubServer.ok();
            default:
                return StubServer.fail("参数错误");
        }
    }

    // ==================================================================== public API

    /**
     * The organisation asks to join (STATUS "0") or leave ("3") the project: it is linked with that
     * status, the request is listed for the project's manager (getApplyOrgList) and they get a
     * project notice (kind 2: businessId the project, targetId the organisation) to answer.
     */
    public JSONObject request(JSONObject org, JSONObject project, String status) {
        server.module(Orgs.class).link(org, project.getString("projectId"), status);
        JSONObject apply = application(org, project, status);
        JSONObject notice = server.module(Notices.class).add(project.getString("creator"), 2,
                "0".equals(status) ? "组织申请加入项目" : "组织申请退出项目",
                org.getString("creatorName") + "创建的【" + org.getString("orgName") + "】组织申请"
                        + ("0".equals(status) ? "加入" : "退出") + "【" + project.getString("proName") + "】项目",
                project.getString("projectId"), org.getString("projectOrgId"), status);
        apply.put("bnId", notice.getString("id"));
        applications.add(apply);
        return apply;
    }

    /** Creates a project managed by CREATORID and answers its row. */
    public JSONObject add(String proName, String shortName, String creatorId) {
        JSONObject project = StubServer.row(
                "projectId", StubServer.newId(),
                "proName", proName,
                "shortName", shortName,
                "creator", creatorId,
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "isDeleted", "N",
                "share", StubServer.newId().substring(20));
        projects.add(project);
        return project;
    }

    /** The project with this id (its stored row) while it is not deleted, or null. */
    public JSONObject project(String projectId) {
        for (JSONObject project : projects) {
            if (project.getString("projectId").equals(projectId) && "N".equals(project.getString("isDeleted"))) return project;
        }
        return null;
    }

    /** The projects USERID is in (created, or member of one of its organisations), not deleted. */
    public List<JSONObject> projectsOf(String userId) {
        Orgs orgs = server.module(Orgs.class);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject project : projects) {
            if (!"N".equals(project.getString("isDeleted"))) continue;
            boolean in = userId.equals(project.getString("creator"));
            for (JSONObject org : orgs.orgsOfProject(project.getString("projectId"))) {
                in |= orgs.memberOf(org.getString("projectOrgId"), userId) != null;
            }
            if (in) rows.add(project);
        }
        return rows;
    }

    /** Whether USERID is in the project (see {@link #projectsOf}). */
    public boolean isIn(String projectId, String userId) {
        for (JSONObject project : projectsOf(userId)) {
            if (project.getString("projectId").equals(projectId)) return true;
        }
        return false;
    }

    /** Whether USERID manages the project (created it). */
    public boolean isManager(String projectId, String userId) {
        JSONObject project = project(projectId);
        return project != null && project.getString("creator").equals(userId);
    }

    /** The user ids of everyone in the project: its manager and the members of its organisations. */
    public List<String> userIdsOf(String projectId) {
        List<String> ids = new ArrayList<>();
        JSONObject project = project(projectId);
        if (project == null) return ids;
        ids.add(project.getString("creator"));
        Orgs orgs = server.module(Orgs.class);
        for (JSONObject org : orgs.orgsOfProject(projectId)) {
            for (String id : orgs.userIdsOf(org.getString("projectOrgId"))) {
                if (!ids.contains(id)) ids.add(id);
            }
        }
        return ids;
    }

    /** The pending join and leave requests (stored rows). */
    public List<JSONObject> applications() {
        return applications;
    }

    /** The project as a ProjectBean row (projectId, proName, shortName). */
    public static JSONObject view(JSONObject project) {
        return StubServer.row(
                "projectId", project.getString("projectId"),
                "proName", project.getString("proName"),
                "shortName", project.getString("shortName"));
    }

    /** The project as a ProjectOrganizeMainBean row with the given organisations. */
    public JSONObject withOrgs(JSONObject project, List<JSONObject> orgList) {
        JSONObject row = view(project);
        row.put("pricePerDay", server.data("projects").getString("pricePerDay"));
        row.put("orgList", server.module(Orgs.class).views(orgList));
        return row;
    }

    // ==================================================================== inside

    /** The request is answered (or withdrawn): no longer listed, its notice records the code. */
    private void close(JSONObject apply, String code) {
        applications.remove(apply);
        server.module(Notices.class).answer(apply.getString("bnId"), code);
    }

    private JSONObject applicationOf(String orgId, String projectId) {
        for (JSONObject apply : applications) {
            if (apply.getString("projectOrgId").equals(orgId) && apply.getString("projectId").equals(projectId)) return apply;
        }
        return null;
    }

    private static JSONObject application(JSONObject org, JSONObject project, String status) {
        return StubServer.row(
                "applyId", StubServer.newId(),
                "projectId", project.getString("projectId"),
                "proName", project.getString("proName"),
                "projectOrgId", org.getString("projectOrgId"),
                "orgName", org.getString("orgName"),
                "userId", org.getString("creator"),
                "realName", org.getString("creatorName"),
                "status", status,
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** A W×H PNG of the one colour RGB. */
    private static byte[] solidPng(int rgb, int w, int h) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) raw.write(new byte[]{(byte) (rgb >>> 16), (byte) (rgb >>> 8), (byte) rgb}, 0, 3);
        }
        return Orgs.png(w, h, 2, raw);
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
