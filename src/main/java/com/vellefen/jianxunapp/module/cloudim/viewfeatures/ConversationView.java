package com.vellefen.jianxunapp.module.cloudim.viewfeatures;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.List;

/**
 * 会话列表界面
 */
public interface ConversationView {

    /** 显示会话列表 */
    void initView(List<TIMConversation> conversationList);

    /** 有新消息；null 时只刷新 */
    void updateMessage(TIMMessage message);

    /** 好友请求有变化 */
    void updateFriendshipMessage();

    /** 删除会话 */
    void removeConversation(String identify);

    /** 群资料有变化 */
    void updateGroupInfo(TIMGroupCacheInfo info);

    /** 重新排序并刷新 */
    void refresh();

    /** 重新统计未读数 */
    void refresshUnRead();
}
