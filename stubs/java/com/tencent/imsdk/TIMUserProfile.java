/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see TIMManager); nothing is sent to a server
 * or delivered to other devices.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A user's profile: what the user set with modifyProfile, empty strings otherwise. */
public class TIMUserProfile {
    private final String identifier;
    String nickName = "";
    String faceUrl = "";
    TIMFriendAllowType allowType = TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY;

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Remarks and friend groups belong to IM friendships, which the app never makes. */
    public String getRemark() {
        return "";
    }

    public List<String> getFriendGroups() {
        return new ArrayList<>();
    }
}
