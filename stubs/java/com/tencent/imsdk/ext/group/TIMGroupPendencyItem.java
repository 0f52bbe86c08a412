/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see com.tencent.imsdk.TIMManager); nothing is
 * sent to a server or delivered to other devices.
 */
package com.tencent.imsdk.ext.group;

/** A request to join a group, waiting for an answer. */
public class TIMGroupPendencyItem {
    private final String groupId;
    private final String fromUser;
    private final long addTime;

    TIMGroupPendencyItem(String groupId, String fromUser, long addTime) {
        this.groupId = groupId;
        this.fromUser = fromUser;
        this.addTime = addTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getFromUser() {
        return fromUser;
    }

    /** Seconds. */
    public long getAddTime() {
        return addTime;
    }
}
