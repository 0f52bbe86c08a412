/*
 * Process-wide Observable singleton: onNewMessage notifies every registered observer, passing the
 * message as data, and ChatActivity receives it in update. init leaves the IM config unchanged.
 */
package com.vellefen.jianxunapp.module.cloudim.event;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * 消息事件：发出或收到一条消息时通知观察者（会话列表、聊天界面、通知栏）
 */
public class MessageEvent extends Observable {

    private static final MessageEvent instance = new MessageEvent();

    private MessageEvent() {
    }

    public static MessageEvent getInstance() {
        return instance;
    }

    /** 消息相关的用户配置用 IM 的默认值，原样返回 */
    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }

    /** 有新消息；message 为 null 时只通知刷新 */
    public void onNewMessage(TIMMessage message) {
        // java.util.Observable notifies no one unless it is marked changed first.
        setChanged();
        notifyObservers(message);
    }
}
