/*
 * Singleton whose init returns the IM user config it was given unchanged, setting no friendship
 * listener.
 */
package com.vellefen.jianxunapp.module.cloudim.event;

import com.tencent.imsdk.TIMUserConfig;

/**
 * IM 好友关系事件的设置。联系人关系保存在应用自己的服务器上（通讯录），IM 不发好友关系通知，
 * 所以不需要监听，配置原样返回。
 */
public class FriendshipEvent {

    private static final FriendshipEvent instance = new FriendshipEvent();

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
