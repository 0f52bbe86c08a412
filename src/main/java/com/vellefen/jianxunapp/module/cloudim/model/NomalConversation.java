/*
 * Conversation-list entry for a one-to-one or group chat backed by an SDK conversation. The unread
 * count is read live from the SDK. The last message is whatever setLastMessage was last given.
 */
package com.vellefen.jianxunapp.module.cloudim.model;

import android.content.Context;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.manager.TimManager;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.cloudim.activity.ChatActivity;

/**
 * 普通会话（单聊、群聊）
 */
public class NomalConversation extends Conversation {

    private TIMConversation conversation;
    private Message lastMessage;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        type = conversation.getType();
        identify = conversation.getPeer();
        // The name starts as the peer identifier. For group chats, the callback given to
        // getGroupInfo replaces it with the group name when that callback runs; until then the
        // group id is shown.
        name = identify;
        if (type == TIMConversationType.Group) {
            new TimManager(JxhlApplication.getContext()).getGroupInfo(identify, info -> name = info.getGroupName());
        }
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public int getAvatar() {
        return type == TIMConversationType.Group ? R.drawable.groupic : R.drawable.head_other;
    }

    @Override
    public String getLastMessageSummary() {
        // Empty until setLastMessage is called.
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    @Override
    public long getLastMessageTime() {
        // The SDK timestamp is passed on unchanged; TimeUtil.getTimeStr reads it as seconds.
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    @Override
    public long getUnreadNum() {
        // Queried from the SDK on every call rather than stored, unlike the friend and group
        // request entries.
        return new TIMConversationExt(conversation).getUnreadMessageNum();
    }

    @Override
    public void navToDetail(Context context) {
        ChatActivity.navToChat(context, identify, type);
    }
}
