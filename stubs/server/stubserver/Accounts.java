package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Accounts: log in, register, SMS codes, password reset, push registration, the user's profile,
 * the app's versions and the help centre.
 *
 * <p>No SMS can be sent here: sendMsmCode makes a six-digit code, keeps it for the phone and the
 * code's type (USER_REG for registering, USER_FIND_PWD for a password reset), and {@link #smsCode}
 * reads it back, for tests. A code is used up by the call it is checked for; a wrong code is
 * refused.
 *
 * <p>The profile fields (name, province, city, school, degree, zhiCheng, competent, expertName,
 * logoUrl) are kept on the {@link Users} row, so whatever returns that row (getUserInfo) shows
 * them. The option lists, the help centre's columns and articles, and the versions come from
 * accounts.json.
 */
public class Accounts {

    private final StubServer server;
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    Accounts(StubServer server) {
        this.server = server;
        Users users = server.module(Users.class);

        server.open("login.do", call -> {
            JSONObject user = users.login(call.get("phone"), call.get("password"));
            if (user == null) return StubServer.fail("用户名或密码错误");
            return StubServer.list(single(Users.view(user)));
        });
        server.open("sendMsmCode.do", call -> {
            String phone = call.get("phone").trim();
            String type = call.get("type");
            if (phone.isEmpty()) return StubServer.fail("请输入手机号");
            boolean known = users.byPhone(phone) != null;
            if ("USER_REG".equals(type) && known) return StubServer.fail("该手机号已注册");
            if ("USER_FIND_PWD".equals(type) && !known) return StubServer.fail("该手机号未注册");
            codes.put(type + ":" + phone, String.format("%06d", random.nextInt(1000000)));
            return StubServer.ok();
        });
        server.open("register.do", call -> {
            String phone = call.get("phone").trim();
            if (!useCode(phone, "USER_REG", call.get("code"))) return StubServer.fail("验证码错误");
            if (users.byPhone(phone) != null) return StubServer.fail("该手机号已注册");
            users.add(phone, call.get("password"), "");
            return StubServer.list(single(Users.view(users.login(phone, call.get("password")))));
        });
        server.open("findPwd.do", call -> {
            String phone = call.get("phone").trim();
            if (!useCode(phone, "USER_FIND_PWD", call.get("code"))) return StubServer.fail("验证码错误");
            users.byPhone(phone).put("password", call.get("password"));
            return StubServer.ok();
        });
        server.user("updatePush.do", call -> {
            call.user.put("registrationId", call.get("registrationId"));
            return StubServer.ok();
        });

        server.user("updateUserInfo.do", call -> {
            for (String field : new String[]{"name", "province", "city", "school", "degree", "zhiCheng", "competent", "expertName"}) {
                call.user.put(field, call.get(field));
            }
            return StubServer.ok();
        });
        server.user("uploadUserLogo.do", call -> {
            byte[] picture = Base64.getMimeDecoder().decode(call.get("fileUrl"));
            String logoUrl = server.publish("logo-" + StubServer.newId() + ".jpg", picture);
            call.user.put("logoUrl", logoUrl);
            return StubServer.list(single(StubServer.row("userId", call.userId(), "logoUrl", logoUrl)));
        });
        server.open("xueweiCateList.do", call -> StubServer.list(server.dataList("accounts", "xuewei")));
        server.open("xueliCateList.do", call -> StubServer.list(server.dataList("accounts", "xueli")));
        server.open("zhiChengCateList.do", call -> StubServer.list(server.dataList("accounts", "zhiCheng")));
        server.open("zjzgCateList.do", call -> StubServer.list(server.dataList("accounts", "zjzg")));
        server.open("zyzgCateList.do", call -> StubServer.list(server.dataList("accounts", "zyzg")));

        // the newest version, only when it is newer than the one sent
        server.open("getVersion.do", call -> {
            JSONObject newest = null;
            for (Object one : server.dataList("accounts", "versions")) {
                JSONObject version = (JSONObject) one;
                if (newest == null || compare(version.getString("versionNum"), newest.getString("versionNum")) > 0) {
                    newest = version;
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            if (newest != null && compare(newest.getString("versionNum"), call.get("versionNum")) > 0) {
                // the package is served here; it holds only its name (no device installs it)
                JSONObject row = (JSONObject) newest.clone();
                String file = row.getString("file");
                row.put("downloadUrl", server.publish(file, file.getBytes(StandardCharsets.UTF_8)));
                rows.add(row);
            }
            return StubServer.list(rows);
        });

        // help centre: columns of a code, articles of a code, one column's or article's detail
        server.user("cms/column/subColumn.do", call -> StubServer.list(byCode("columns", call.get("code"))));
        server.user("cms/content/fetchList.do", call -> StubServer.list(byCode("articles", call.get("code"))));
        server.user("cms/content/detailInfo.do", call -> {
            String id = call.get("contentId").isEmpty() ? call.get("columnId") : call.get("contentId");
            for (String list : new String[]{"columns", "articles"}) {
                for (Object one : server.dataList("accounts", list)) {
                    JSONObject row = (JSONObject) one;
                    if (row.getString("id").equals(id)) {
                        return StubServer.ok(StubServer.row("title", row.get(row.containsKey("title") ? "title" : "name"),
                                "content", row.get("content"), "attachList", row.get("attachList")));
                    }
                }
            }
            return StubServer.fail("内容不存在");
        });
    }

    /** The SMS code last sent to the phone for the type (USER_REG or USER_FIND_PWD), or null. */
    public String smsCode(String phone, String type) {
        return codes.get(type + ":" + phone);
    }

    private boolean useCode(String phone, String type, String code) {
        String sent = codes.get(type + ":" + phone);
        if (sent == null || !sent.equals(code.trim())) return false;
        codes.remove(type + ":" + phone);
        return true;
    }

    private List<JSONObject> byCode(String list, String code) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = server.dataList("accounts", list);
        for (int i = 0; i < all.size(); i++) {
            if (code.equals(all.getJSONObject(i).getString("code"))) rows.add(all.getJSONObject(i));
        }
        return rows;
    }

    private static List<JSONObject> single(JSONObject row) {
        List<JSONObject> rows = new ArrayList<>();
        rows.add(row);
        return rows;
    }

    /** Compares dotted version numbers part by part: 1.10 is newer than 1.9. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
