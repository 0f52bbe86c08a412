/*
 * Stands in for any message whose first element is neither text nor a file. It draws nothing in
 * its chat row and gives an empty summary.
 */
package com.vellefen.jianxunapp.module.cloudim.model;

import android.content.Context;
import android.view.View;

import com.tencent.imsdk.TIMMessage;
import com.vellefen.jianxunapp.module.cloudim.adapter.ChatAdapter;

/**
 * 自定义消息：既不是文字也不是文件，聊天里不显示，会话列表也不因它更新
 */
public class CustomMessage extends Message {

    CustomMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // All three panels are hidden and nothing is added to a bubble, so the row takes up no
        // visible space.
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.GONE);
    }

    @Override
    public String getSummary() {
        return "";
    }
}
