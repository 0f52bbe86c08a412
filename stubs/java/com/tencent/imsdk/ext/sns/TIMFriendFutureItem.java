/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see com.tencent.imsdk.TIMManager); nothing is
 * sent to a server or delivered to other devices.
 */
package com.tencent.imsdk.ext.sns;

/** A friend request, waiting for an answer. */
public class TIMFriendFutureItem {
    private final String identifier;
    private final long addTime;

    TIMFriendFutureItem(String identifier, long addTime) {
        this.identifier = identifier;
        this.addTime = addTime;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** Seconds. */
    public long getAddTime() {
        return addTime;
    }
}
