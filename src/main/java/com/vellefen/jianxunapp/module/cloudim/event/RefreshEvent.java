/*
 * Singleton that init sets as the refresh listener on an IM user config; each IM refresh is passed
 * on to its observers with null data.
 */
package com.vellefen.jianxunapp.module.cloudim.event;

import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * 登录后会话数据可读时通知观察者刷新
 */
public class RefreshEvent extends Observable implements TIMRefreshListener {

    private static final RefreshEvent instance = new RefreshEvent();

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        return instance;
    }

    /** 在传入的用户配置上设置监听，返回同一个配置 */
    public TIMUserConfig init(TIMUserConfig config) {
        config.setRefreshListener(this);
        return config;
    }

    @Override
    public void onRefresh() {
        // Without setChanged, notifyObservers would skip every observer.
        setChanged();
        notifyObservers();
    }
}
