/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see com.tencent.imsdk.TIMManager); nothing is
 * sent to a server or delivered to other devices.
 */
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/** Friend requests. */
public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();

    public static TIMFriendshipManagerExt getInstance() {
        return INSTANCE;
    }

    /**
     * Friend requests to the logged-in user, newest first. The app keeps its address book on its own
     * server and sends no IM friend requests, so there are none.
     */
    public void getFutureFriends(TIMValueCallBack<List<TIMFriendFutureItem>> cb) {
        cb.onSuccess(new ArrayList<TIMFriendFutureItem>());
    }
}
