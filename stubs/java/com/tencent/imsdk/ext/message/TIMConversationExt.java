/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see com.tencent.imsdk.TIMManager); nothing is
 * sent to a server or delivered to other devices.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/** Messages and unread count of one conversation, for the logged-in user. */
public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** Up to count messages sent before lastMsg (null: the newest), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        cb.onSuccess(TIMManager.getInstance().messages(conversation, count, lastMsg));
    }

    /** Messages from others that the user has not read. */
    public long getUnreadMessageNum() {
        return TIMManager.getInstance().unread(conversation);
    }

    /** Marks every message of the conversation read (the stand-in does not read up to lastRead only). */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack cb) {
        if (TIMManager.getInstance().setRead(conversation)) {
            cb.onSuccess();
        } else {
            cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        }
    }
}
