/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see TIMManager); nothing is sent to a server
 * or delivered to other devices.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Profiles of users. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Changes the logged-in user's profile: only the fields that were set. */
    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack cb) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMUserProfile profile = manager.profile(user);
        if (param.nickname != null) profile.nickName = param.nickname;
        if (param.faceUrl != null) profile.faceUrl = param.faceUrl;
        if (param.allowType != null) profile.allowType = param.allowType;
        cb.onSuccess();
    }

    /** One profile per id, in the order asked. */
    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> result = new ArrayList<>();
        for (String user : users) {
            result.add(TIMManager.getInstance().profile(user));
        }
        cb.onSuccess(result);
    }

    /**
     * The logged-in user's IM friends. The app keeps its address book on its own server and never adds
     * IM friends, so the stand-in holds no friendships and the list is empty.
     */
    public void getFriendList(TIMValueCallBack<List<TIMUserProfile>> cb) {
        cb.onSuccess(new ArrayList<TIMUserProfile>());
    }

    public static class ModifyUserProfileParam {
        private String nickname;
        private String faceUrl;
        private TIMFriendAllowType allowType;

        public ModifyUserProfileParam setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ModifyUserProfileParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }

        public ModifyUserProfileParam setAllowType(TIMFriendAllowType allowType) {
            this.allowType = allowType;
            return this;
        }
    }
}
