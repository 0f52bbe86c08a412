package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server stand-in's users: accounts, passwords and the access tokens that log-in gives.
 */
public class Users {

    private final List<JSONObject> users = new ArrayList<>();

    Users(StubServer server) {
    }

    /** Adds an account; the phone is the login name. */
    public JSONObject add(String phone, String password, String name) {
        JSONObject user = StubServer.row(
                "userId", StubServer.newId(),
                "userName", phone,
                "name", name,
                "phone", phone,
                "province", "",
                "city", "",
                "logoUrl", "",
                "usedIm", "1");
        user.put("userSig", "sig-" + user.getString("userId"));
        user.put("password", password);
        users.add(user);
        return user;
    }

    public JSONObject byPhone(String phone) {
        for (JSONObject user : users) {
            if (user.getString("phone").equals(phone)) return user;
        }
        return null;
    }

    public JSONObject byId(String userId) {
        for (JSONObject user : users) {
            if (user.getString("userId").equals(userId)) return user;
        }
        return null;
    }

    public JSONObject byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JSONObject user : users) {
            if (token.equals(user.getString("accessToken"))) return user;
        }
        return null;
    }

    /** Checks the password and gives a new access token; null when they don't match. */
    public JSONObject login(String phone, String password) {
        JSONObject user = byPhone(phone);
        if (user == null || !user.getString("password").equals(password)) return null;
        user.put("accessToken", StubServer.newId());
        return user;
    }

    /** What the app may see of a user: the row without its password. */
    public static JSONObject view(JSONObject user) {
        JSONObject view = (JSONObject) user.clone();
        view.remove("password");
        return view;
    }

    public List<JSONObject> all() {
        return users;
    }
}
