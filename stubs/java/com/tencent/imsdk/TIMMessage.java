/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. State is kept in memory for the run (see TIMManager); nothing is sent to a server
 * or delivered to other devices.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A message: its parts, and once sent its sender, conversation, time (seconds) and status. */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    String sender;
    TIMConversationType type;
    /** C2C: the receiver; Group: the group id. */
    String to;
    long timestamp;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public long getElementCount() {
        return elems.size();
    }

    List<TIMElem> elements() {
        return elems;
    }

    /** True for a message the logged-in user sent, or one not sent yet. */
    public boolean isSelf() {
        return sender == null || sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public String getSender() {
        return sender;
    }

    /** The conversation as the logged-in user sees it; null before sending. */
    public TIMConversation getConversation() {
        if (type == null) {
            return null;
        }
        if (type == TIMConversationType.C2C && !isSelf()) {
            return new TIMConversation(type, sender);
        }
        return new TIMConversation(type, to);
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }
}
