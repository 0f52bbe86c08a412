/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see com.tencent.imsdk.TIMManager); nothing is
 * sent to a server or delivered to other devices.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.List;

/** The logged-in user's conversation list. */
public class TIMManagerExt {
    private static final TIMManagerExt INSTANCE = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return INSTANCE;
    }

    /** Each conversation that holds a message (and a new one since it was deleted). */
    public List<TIMConversation> getConversationList() {
        return TIMManager.getInstance().conversations();
    }

    /** Takes the conversation out of the list (its messages count as read) until a new message comes. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return TIMManager.getInstance().delete(type, peer);
    }
}
