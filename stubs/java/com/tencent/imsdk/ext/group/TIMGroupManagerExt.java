/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see com.tencent.imsdk.TIMManager); nothing is
 * sent to a server or delivered to other devices.
 */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/** The logged-in user's groups. */
public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    /** The groups whose conversation the user has opened. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        List<TIMGroupBaseInfo> result = new ArrayList<>();
        for (String groupId : TIMManager.getInstance().groupsOfLoginUser()) {
            result.add(new TIMGroupBaseInfo(groupId));
        }
        cb.onSuccess(result);
    }

    /** Details of the groups asked for that exist; unknown ids are left out. */
    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        List<TIMGroupDetailInfo> result = new ArrayList<>();
        for (String groupId : groupIds) {
            if (TIMManager.getInstance().groupExists(groupId)) {
                result.add(new TIMGroupDetailInfo(groupId));
            }
        }
        cb.onSuccess(result);
    }

    /**
     * Join requests waiting for the user's answer. Members join a stand-in group by opening it, with no
     * request, so there are none.
     */
    public void getGroupPendencyList(TIMValueCallBack<List<TIMGroupPendencyItem>> cb) {
        cb.onSuccess(new ArrayList<TIMGroupPendencyItem>());
    }
}
