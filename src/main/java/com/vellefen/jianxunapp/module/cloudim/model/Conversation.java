/*
 * Base for one entry in a conversation list, identified by its identify and type pair; subclasses
 * supply the avatar, summary, last time, unread count and how to open it. compareTo orders entries
 * newest first. equals and hashCode use the same pair, and equals also requires the exact same
 * class.
 */
package com.vellefen.jianxunapp.module.cloudim.model;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.TIMConversationType;

/**
 * 会话列表中的一项（普通会话、好友请求、群管理），按最后一条消息的时间由新到旧排序
 */
public abstract class Conversation implements Comparable<Conversation> {

    protected String identify;
    protected TIMConversationType type;
    protected String name;

    public String getIdentify() {
        return identify;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** 头像资源 */
    public abstract int getAvatar();

    public abstract String getLastMessageSummary();

    /** 最后一条消息的时间（秒），没有时为 0 */
    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    /** 打开会话 */
    public abstract void navToDetail(Context context);

    @Override
    public int compareTo(Conversation another) {
        // Reversed order: this at 200 s and another at 100 s give a gap of -100, so this sorts
        // first. Comparing signs avoids casting a long difference to int.
        long gap = another.getLastMessageTime() - getLastMessageTime();
        return gap > 0 ? 1 : gap < 0 ? -1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so entries of different subclasses are never equal.
        if (o == null || getClass() != o.getClass()) return false;
        Conversation that = (Conversation) o;
        return TextUtils.equals(identify, that.identify) && type == that.type;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, matching equals, which treats two nulls as equal.
        return (identify == null ? 0 : identify.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
    }
}
