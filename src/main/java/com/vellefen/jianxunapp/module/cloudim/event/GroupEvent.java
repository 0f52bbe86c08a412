/*
 * Singleton whose init returns the IM user config it was given unchanged, setting no group
 * listener.
 */
package com.vellefen.jianxunapp.module.cloudim.event;

import com.tencent.imsdk.TIMUserConfig;

/**
 * IM 群事件的设置。群由打开群会话的人组成、资料不变，IM 不发群变化通知，
 * 所以不需要监听，配置原样返回。
 */
public class GroupEvent {

    private static final GroupEvent instance = new GroupEvent();

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
