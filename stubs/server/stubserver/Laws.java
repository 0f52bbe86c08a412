package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The law library, the project and organisation libraries, favourites.
 *
 * <p>Laws, their categories, types, areas and attachments come from laws.json: a law row is
 * lawId, lawName, lawNo, deptUnit, validateTime (what LawBean reads) plus cateId and typeId (the
 * ids LawUtil gives for the names) and provinceCode, cityCode ("" for a national law). Each law has
 * the attachments listed under "files" (a document and a video), served by this stand-in.
 *
 * <p>lawList filters by the fields sent (an empty field does not filter; a search word matches the
 * name) and pages. An organisation's library holds the laws of "orgLibrary", a project's those of
 * "projectLibrary", one list per business attribute (lawAttr's tabs, typeId = its bianma).
 *
 * <p>A favourite is userId, objId (the law id), favTitle, createTime; checkFavourite answers one
 * FavouriteBean row (isFavourite "Y"/"N"), getFavourite the user's favourites, newest first.
 */
public class Laws {

    private final StubServer server;
    private final List<JSONObject> favourites = new ArrayList<>();

    Laws(StubServer server) {
        this.server = server;

        server.user("lawCateList.do", call -> StubServer.list(server.dataList("laws", "cates")));
        server.user("lawTypeList.do", call -> StubServer.list(server.dataList("laws", "types")));
        server.open("area/getAreaAndCity.do", call -> StubServer.list(server.dataList("laws", "areas")));
        server.user("lawList.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject law : laws()) {
                if (matches(law, "cateId", call.get("cateId")) && matches(law, "typeId", call.get("typeId"))
                        && matches(law, "provinceCode", call.get("provinceCode")) && matches(law, "cityCode", call.get("cityCode"))
                        && law.getString("lawName").contains(call.get("search").trim())) {
                    rows.add(view(law));
                }
            }
            return StubServer.page(rows, call.getInt("currentPage", 1), call.getInt("showCount", 20));
        });
        server.user("privateLaw/getFileList.do", call -> {
            if (law(call.get("lawId")) == null) return StubServer.fail("法规不存在");
            return StubServer.list(files(call.get("lawId")));
        });

        // ---------------------------------------------------------------- favourites
        server.user("fav/checkFavourite.do", call -> {
            if (law(call.get("objId")) == null) return StubServer.fail("法规不存在");
            boolean fav = favourite(call.userId(), call.get("objId")) != null;
            List<JSONObject> rows = new ArrayList<>();
            rows.add(StubServer.row("objId", call.get("objId"), "isFavourite", fav ? "Y" : "N"));
            return StubServer.list(rows);
        });
        server.user("fav/addFavourite.do", call -> {
            if (law(call.get("objId")) == null) return StubServer.fail("法规不存在");
            if (favourite(call.userId(), call.get("objId")) != null) return StubServer.fail("已收藏");
            favourites.add(0, StubServer.row(
                    "userId", call.userId(),
                    "objId", call.get("objId"),
                    "favTitle", call.get("favTitle"),
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return StubServer.ok();
        });
        server.user("fav/delFavourite.do", call -> {
            JSONObject fav = favourite(call.userId(), call.get("objId"));
            if (fav == null) return StubServer.fail("收藏不存在");
            favourites.remove(fav);
            return StubServer.ok();
        });
        server.user("fav/getFavourite.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject fav : favouritesOf(call.userId())) {
                JSONObject row = (JSONObject) fav.clone();
                row.remove("userId");
                rows.add(row);
            }
            return StubServer.page(rows, call.getInt("currentPage", 1), call.getInt("showCount", 20));
        });

        // ---------------------------------------------------------------- project and organisation libraries
        server.user("privateLaw/getMyOrgs.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject org : server.module(Orgs.class).orgsOf(call.userId())) {
                if (Orgs.inProject(org)) {
                    rows.add(StubServer.row("projectOrgId", org.getString("projectOrgId"), "orgName", org.getString("orgName")));
                }
            }
            return StubServer.list(rows);
        });
        server.user("privateLaw/getMyPros.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject project : server.module(Projects.class).projectsOf(call.userId())) {
                rows.add(StubServer.row("projectId", project.getString("projectId"), "proName", project.getString("proName")));
            }
            return StubServer.list(rows);
        });
        server.user("privateLaw/lawAttr.do", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object one : server.dataList("laws", "projectLibrary")) {
                JSONObject attr = (JSONObject) one;
                rows.add(StubServer.row("name", attr.getString("name"), "bianma", attr.getString("bianma")));
            }
            return StubServer.list(rows);
        });
        server.user("privateLaw/getOrgLawList.do", call -> {
            if (server.module(Orgs.class).memberOf(call.get("orgId"), call.userId()) == null) return StubServer.fail("您不在该组织中");
            return library(server.data("laws").getJSONArray("orgLibrary"), call);
        });
        server.user("privateLaw/getProjectLawList.do", call -> {
            if (!server.module(Projects.class).isIn(call.get("projectId"), call.userId())) return StubServer.fail("您不在该项目中");
            JSONArray ids = new JSONArray();
            for (Object one : server.dataList("laws", "projectLibrary")) {
                JSONObject attr = (JSONObject) one;
                if (call.get("typeId").isEmpty() || attr.getString("bianma").equals(call.get("typeId"))) {
                    ids.addAll(attr.getJSONArray("lawIds"));
                }
            }
            return library(ids, call);
        });
    }

    // ==================================================================== public API

    /** Every law of laws.json (copies). */
    public List<JSONObject> laws() {
        List<JSONObject> rows = new ArrayList<>();
        for (Object one : server.dataList("laws", "laws")) rows.add((JSONObject) one);
        return rows;
    }

    /** The law with this id, or null. */
    public JSONObject law(String lawId) {
        for (JSONObject law : laws()) {
            if (law.getString("lawId").equals(lawId)) return law;
        }
        return null;
    }

    /** The law's attachments as LawFileBean rows (fileName, filePath, attachType), served here. */
    public List<JSONObject> files(String lawId) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object one : server.dataList("laws", "files")) {
            JSONObject file = (JSONObject) one;
            String name = "law-" + lawId + file.getString("suffix");
            String url = server.publish(name, (file.getString("fileName") + " " + lawId).getBytes(StandardCharsets.UTF_8));
            rows.add(StubServer.row("fileName", file.getString("fileName"), "filePath", url, "attachType", file.getIntValue("attachType")));
        }
        return rows;
    }

    /** USERID's favourites (stored rows), newest first. */
    public List<JSONObject> favouritesOf(String userId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject fav : favourites) {
            if (fav.getString("userId").equals(userId)) rows.add(fav);
        }
        return rows;
    }

    // ==================================================================== inside

    private JSONObject favourite(String userId, String objId) {
        for (JSONObject fav : favouritesOf(userId)) {
            if (fav.getString("objId").equals(objId)) return fav;
        }
        return null;
    }

    private static boolean matches(JSONObject law, String field, String wanted) {
        return wanted.isEmpty() || wanted.equals(law.getString(field));
    }

    private Object library(JSONArray ids, StubServer.Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object id : ids) {
            JSONObject law = law((String) id);
            if (law != null && law.getString("lawName").contains(call.get("search").trim())) rows.add(view(law));
        }
        return StubServer.page(rows, call.getInt("currentPage", 1), call.getInt("showCount", 20));
    }

    /** A law as a LawBean row. */
    private static JSONObject view(JSONObject law) {
        return StubServer.row(
                "lawId", law.getString("lawId"),
                "lawName", law.getString("lawName"),
                "lawNo", law.getString("lawNo"),
                "deptUnit", law.getString("deptUnit"),
                "validateTime", law.getString("validateTime"));
    }
}
