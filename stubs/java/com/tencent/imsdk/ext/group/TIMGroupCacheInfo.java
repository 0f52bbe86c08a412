/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see com.tencent.imsdk.TIMManager); nothing is
 * sent to a server or delivered to other devices.
 */
package com.tencent.imsdk.ext.group;

/** A group change report. The stand-in's groups never change, so it makes none. */
public class TIMGroupCacheInfo {
    private final TIMGroupDetailInfo groupInfo;

    TIMGroupCacheInfo(TIMGroupDetailInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }
}
