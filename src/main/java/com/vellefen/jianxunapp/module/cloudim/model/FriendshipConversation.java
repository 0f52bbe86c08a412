/*
 * Conversation-list entry for pending friend requests. It holds the latest request item and an
 * unread count, both set from outside, and shows a fixed title and avatar. Tapping it opens the
 * address book.
 */
package com.vellefen.jianxunapp.module.cloudim.model;

import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.activity.AddressBookActivity;

/**
 * 会话列表中的好友请求项，显示最新的一条请求和未读数
 */
public class FriendshipConversation extends Conversation {

    private TIMFriendFutureItem lastMessage;
    private long unreadCount;

    public FriendshipConversation(TIMFriendFutureItem message) {
        lastMessage = message;
        name = "新的联系人";
    }

    public void setLastMessage(TIMFriendFutureItem message) {
        lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public int getAvatar() {
        return R.drawable.head_other;
    }

    @Override
    public String getLastMessageSummary() {
        // With no item yet the summary is empty. Otherwise it is the requester's identifier
        // followed by the request text.
        return lastMessage == null ? "" : lastMessage.getIdentifier() + " 请求添加你为联系人";
    }

    @Override
    public long getLastMessageTime() {
        // Zero means no request is held; TimeUtil.getTimeStr turns 0 into an empty string.
        return lastMessage == null ? 0 : lastMessage.getAddTime();
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }

    /** 联系人在通讯录里管理 */
    @Override
    public void navToDetail(Context context) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        // NEW_TASK lets the address book start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
