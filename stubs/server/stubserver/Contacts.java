package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat and contacts: users' profiles and the search for users (the IM screens), the address book's
 * friends and friend requests, my QR code and what a scanned code stands for.
 *
 * <p>A user row (UserBean, from getUserInfo and searchUserList) is the {@link Users} row as others
 * may see it: no password, access token or IM signature. A contact row (SearchMemberInfo, from
 * myFriendList, findFriend and findUser) is friendId, name, logoUrl, zhiCheng, isRegister ("Y", or
 * "N" for a phone nobody has registered, with the phone as its name) and status (the asker's
 * relation to them: "0" none, "1" asked and waiting, "2" friends).
 *
 * <p>adjustRel's status: "1" asks friendId to be a contact (a personal notice, kind 7, goes to
 * them: targetId = the asker, status "0"), "5" takes the request back, "2" and "3" answer a
 * request from friendId (agree, refuse; bnId is that notice, which then holds "1" agreed or "2"
 * refused or withdrawn), "4" ends the friendship on both sides.
 *
 * <p>My QR code encodes {@link #QR_PREFIX} + the user id; friendProfile turns that text back into
 * the user.
 */
public class Contacts {

    static final String QR_PREFIX = "jxhl:user:";

    private final StubServer server;
    private final Users users;
    /** userId, friendId, status ("1" userId asked friendId, "2" friends), bnId (the notice). */
    private final List<JSONObject> relations = new ArrayList<>();

    Contacts(StubServer server) {
        this.server = server;
        this.users = server.module(Users.class);

        server.user("getUserInfo.do", call -> {
            JSONObject user = call.get("userId").isEmpty() ? users.byPhone(call.get("phone")) : users.byId(call.get("userId"));
            if (user == null) return StubServer.fail("用户不存在");
            return StubServer.list(single(user == call.user ? Users.view(user) : profile(user)));
        });
        server.user("searchUserList.do", call -> {
            String key = call.get("keywords").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject user : users.all()) {
                if (user != call.user && !key.isEmpty() && matches(user, key)) rows.add(profile(user));
            }
            return StubServer.list(rows);
        });

        server.user("relation/myFriendList.do", call -> StubServer.page(contacts(call.user, friendsOf(call.userId())),
                call.getInt("currentPage", 1), call.getInt("showCount", 20)));
        server.user("relation/findFriend.do", call -> {
            String key = call.get("friendName").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject friend : friendsOf(call.userId())) {
                if (matches(friend, key)) rows.add(friend);
            }
            return StubServer.list(contacts(call.user, rows));
        });
        server.user("relation/findUser.do", call -> {
            String phone = call.get("phone").trim();
            List<JSONObject> rows = new ArrayList<>();
            if (phone.isEmpty()) return StubServer.list(rows);
            JSONObject user = users.byPhone(phone);
            if (user != null) {
                rows.add(contact(call.user, user));
            } else if (phone.matches("1\\d{10}")) {
                rows.add(StubServer.row("friendId", "", "name", phone, "logoUrl", "", "zhiCheng", "",
                        "isRegister", "N", "status", "0"));
            }
            return StubServer.list(rows);
        });
        server.user("relation/adjustRel.do", this::adjust);

        server.user("relation/genMyQrCode.do", call -> StubServer.ok(StubServer.row("qrCodePath",
                server.publish("qrcode-user-" + call.userId() + ".png", Orgs.qrPng(QR_PREFIX + call.userId())))));
        server.user("relation/friendProfile.do", call -> {
            String text = call.get("profile");
            JSONObject user = text.startsWith(QR_PREFIX) ? users.byId(text.substring(QR_PREFIX.length())) : null;
            if (user == null) return StubServer.fail("无法识别该二维码");
            return StubServer.ok(StubServer.row("userId", user.getString("userId"),
                    "isFriend", "2".equals(status(call.userId(), user.getString("userId"))) ? 1 : 0));
        });
    }

    private Object adjust(StubServer.Call call) {
        String me = call.userId();
        String friendId = call.get("friendId");
        JSONObject friend = users.byId(friendId);
        if (friend == null) return StubServer.fail("用户不存在");
        Notices notices = server.module(Notices.class);
        switch (call.get("status")) {
            case "1": {
                if (friendId.equals(me)) return StubServer.fail("不能添加自己为联系人");
                String now = status(me, friendId);
                if ("2".equals(now)) return StubServer.fail("对方已是您的联系人");
                if ("1".equals(now)) return StubServer.fail("已申请，请等待对方同意");
                JSONObject asked = relation(friendId, me);
                if (asked != null) return StubServer.fail("对方已向您发出申请，请在消息中处理");
                JSONObject notice = notices.add(friendId, 7, "联系人申请",
                        name(call.user) + "申请添加您为联系人", "", me, "0");
                relations.add(StubServer.row("userId", me, "friendId", friendId, "status", "1",
                        "bnId", notice.getString("id")));
                return StubServer.ok();
            }
            case "5": {
                JSONObject asked = relation(me, friendId);
                if (asked == null || !"1".equals(asked.getString("status"))) return StubServer.fail("没有待处理的申请");
                relations.remove(asked);
                notices.answer(asked.getString("bnId"), "2");
                return StubServer.ok();
            }
            case "2":
            case "3": {
                JSONObject asked = relation(friendId, me);
                if (asked == null || !"1".equals(asked.getString("status"))
                        || !asked.getString("bnId").equals(call.get("bnId"))) {
                    return StubServer.fail("该申请已处理");
                }
                boolean agree = "2".equals(call.get("status"));
                if (agree) {
                    asked.put("status", "2");
                } else {
                    relations.remove(asked);
                }
                notices.answer(asked.getString("bnId"), agree ? "1" : "2");
                return StubServer.ok();
            }
            case "4": {
                JSONObject both = relation(me, friendId);
                if (both == null) both = relation(friendId, me);
                if (both == null || !"2".equals(both.getString("status"))) return StubServer.fail("对方不是您的联系人");
                relations.remove(both);
                return StubServer.ok();
            }
            default:
                return StubServer.fail("未知的操作");
        }
    }

    /** The relation that userId started with friendId, or null. */
    private JSONObject relation(String userId, String friendId) {
        for (JSONObject row : relations) {
            if (row.getString("userId").equals(userId) && row.getString("friendId").equals(friendId)) return row;
        }
        return null;
    }

    /** "2" friends (either started it), "1" me asked them and they have not answered, "0" none. */
    public String status(String me, String other) {
        JSONObject mine = relation(me, other);
        JSONObject theirs = relation(other, me);
        if (mine != null && "2".equals(mine.getString("status")) || theirs != null && "2".equals(theirs.getString("status"))) {
            return "2";
        }
        return mine != null ? "1" : "0";
    }

    /** The users who are userId's friends, in the order they became friends. */
    public List<JSONObject> friendsOf(String userId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : relations) {
            if (!"2".equals(row.getString("status"))) continue;
            if (row.getString("userId").equals(userId)) rows.add(users.byId(row.getString("friendId")));
            else if (row.getString("friendId").equals(userId)) rows.add(users.byId(row.getString("userId")));
        }
        return rows;
    }

    private List<JSONObject> contacts(JSONObject me, List<JSONObject> people) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject user : people) rows.add(contact(me, user));
        return rows;
    }

    private JSONObject contact(JSONObject me, JSONObject user) {
        return StubServer.row("friendId", user.getString("userId"), "name", name(user),
                "logoUrl", user.getString("logoUrl"), "zhiCheng", user.getString("zhiCheng"),
                "isRegister", "Y", "status", status(me.getString("userId"), user.getString("userId")));
    }

    private static JSONObject profile(JSONObject user) {
        JSONObject view = Users.view(user);
        view.remove("accessToken");
        view.remove("userSig");
        return view;
    }

    private static String name(JSONObject user) {
        String name = user.getString("name");
        return name == null || name.isEmpty() ? user.getString("userName") : name;
    }

    private static boolean matches(JSONObject user, String key) {
        return name(user).contains(key) || user.getString("phone").contains(key);
    }

    private static List<JSONObject> single(JSONObject row) {
        List<JSONObject> rows = new ArrayList<>();
        rows.add(row);
        return rows;
    }
}
