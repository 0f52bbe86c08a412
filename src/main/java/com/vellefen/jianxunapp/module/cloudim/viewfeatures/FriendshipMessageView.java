package com.vellefen.jianxunapp.module.cloudim.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

/**
 * 好友请求的显示
 */
public interface FriendshipMessageView {

    /** 最新的一条好友请求和未读数 */
    void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unReadNum);

    /** 好友请求列表 */
    void onGetFriendshipMessage(List<TIMFriendFutureItem> message);
}
