/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see com.tencent.imsdk.TIMManager); nothing is
 * sent to a server or delivered to other devices.
 */
package com.tencent.imsdk.ext.group;

/** A group's details: the stand-in's groups are named by their id. */
public class TIMGroupDetailInfo {
    private final String groupId;

    TIMGroupDetailInfo(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupId;
    }
}
