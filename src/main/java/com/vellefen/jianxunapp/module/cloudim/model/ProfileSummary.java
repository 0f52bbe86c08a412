/*
 * What a list row needs to show and open one person or group: avatar, name, identifier,
 * description and a click action.
 */
package com.vellefen.jianxunapp.module.cloudim.model;

import android.content.Context;

/**
 * 资料摘要：列表里显示一个人（或群）所需的信息
 */
public interface ProfileSummary {

    int getAvatarRes();

    String getAvatarUrl();

    String getName();

    String getIdentify();

    String getDescription();

    void onClick(Context context);
}
