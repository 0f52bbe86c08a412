/*
 * Conversation-list entry for pending join requests to groups. It holds the latest request item
 * and an unread count, both set from outside, and shows a fixed title and group avatar. Tapping it
 * opens the address book.
 */
package com.vellefen.jianxunapp.module.cloudim.model;

import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.activity.AddressBookActivity;

/**
 * 会话列表中的群管理项，显示最新的一条入群申请和未读数
 */
public class GroupManageConversation extends Conversation {

    private TIMGroupPendencyItem lastMessage;
    private long unreadCount;

    public GroupManageConversation(TIMGroupPendencyItem message) {
        lastMessage = message;
        name = "群管理";
    }

    public void setLastMessage(TIMGroupPendencyItem message) {
        lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public int getAvatar() {
        return R.drawable.groupic;
    }

    @Override
    public String getLastMessageSummary() {
        // For an item from user a to group g this reads "a 申请加入群 g". With no item it is empty.
        return lastMessage == null ? "" : lastMessage.getFromUser() + " 申请加入群 " + lastMessage.getGroupId();
    }

    @Override
    public long getLastMessageTime() {
        // Zero when no item is held; TimeUtil.getTimeStr shows that as an empty string.
        return lastMessage == null ? 0 : lastMessage.getAddTime();
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }

    /** 群组在通讯录里列出 */
    @Override
    public void navToDetail(Context context) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        // NEW_TASK lets the activity start from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
