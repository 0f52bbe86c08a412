/*
 * Base for chat messages. Each one wraps a single TIMMessage, and subclasses draw it into a
 * ChatAdapter row. Shared helpers pick the sender's side, empty a reused bubble, show send status,
 * and swap a revoked message for a one-line notice. TextMessage calls them in this order:
 * clearView, then checkRevoke, then it fills getBubbleView and calls showStatus.
 */
package com.vellefen.jianxunapp.module.cloudim.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.vellefen.jianxunapp.module.cloudim.adapter.ChatAdapter;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;
import com.vellefen.jianxunapp.module.cloudim.db.UserDB;

/**
 * 聊天消息：每种消息在 ChatAdapter 的一行里画自己的气泡
 */
public abstract class Message {

    /**
     * Set by each subclass constructor and read by every helper below.
     */
    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    /** 在一行里显示这条消息 */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /** 会话列表里显示的摘要 */
    public abstract String getSummary();

    /** 把消息里的文件保存到本地；没有文件的消息不用保存 */
    public void save() {
    }

    /** 显示自己（右）或对方（左）一侧，返回这一侧的气泡 */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.systemMessage.setVisibility(View.GONE);
        // Own messages go on the right. The sender label is only changed on the left side.
        if (message.isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            return viewHolder.rightMessage;
        }
        viewHolder.leftPanel.setVisibility(View.VISIBLE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        //群聊里显示发送人
        if (message.getConversation().getType() == TIMConversationType.Group) {
            // The sender is looked up in the local UserDB on every call. If there is no record or
            // no name, the raw sender identifier is shown.
            UserBean user = new UserDB().getUserBeanById(message.getSender());
            viewHolder.sender.setText(user != null && user.getName() != null ? user.getName() : message.getSender());
            viewHolder.sender.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sender.setVisibility(View.GONE);
        }
        return viewHolder.leftMessage;
    }

    /** 清掉复用行里上一条消息的气泡内容 */
    public void clearView(ChatAdapter.ViewHolder viewHolder) {
        // Each getBubbleView call also sets panel visibility for this message's side, so the
        // bubble emptied here is the one the subclass fills next.
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).setOnClickListener(null);
    }

    /** 发送中、发送失败的标记 */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        TIMMessageStatus status = message.status();
        // Only Sending and SendFail show a marker; any other status hides both.
        viewHolder.sending.setVisibility(status == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        viewHolder.error.setVisibility(status == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
    }

    /** 已撤回的消息只显示一行提示，返回 true */
    public boolean checkRevoke(ChatAdapter.ViewHolder viewHolder) {
        String summary = getRevokeSummary();
        // Not revoked, so the caller goes on to draw the bubble itself.
        if (summary == null) {
            return false;
        }
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        viewHolder.systemMessage.setText(summary);
        return true;
    }

    /** 已撤回时的摘要，未撤回为 null */
    public String getRevokeSummary() {
        if (message.status() != TIMMessageStatus.HasRevoked) {
            return null;
        }
        // A revoked message from peer u reads "u撤回了一条消息"; one's own reads "你撤回了一条消息".
        return (message.isSelf() ? "你" : message.getSender()) + "撤回了一条消息";
    }
}
