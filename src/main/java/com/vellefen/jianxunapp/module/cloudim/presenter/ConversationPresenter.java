/*
 * Feeds the conversation list. getConversation hands the view the full list and asks the SDK for
 * each conversation's newest message. MessageEvent updates go to the view as single messages, and
 * each RefreshEvent reloads the whole list. Deletion goes straight to the SDK.
 */
package com.vellefen.jianxunapp.module.cloudim.presenter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.vellefen.jianxunapp.module.cloudim.event.MessageEvent;
import com.vellefen.jianxunapp.module.cloudim.event.RefreshEvent;
import com.vellefen.jianxunapp.module.cloudim.viewfeatures.ConversationView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 会话列表：读取会话和各自的最后一条消息，新消息和登录后的刷新转给界面
 */
public class ConversationPresenter implements Observer {

    private ConversationView view;

    /**
     * Registers for both events at construction, so updates can reach the view as soon as the
     * presenter exists.
     */
    public ConversationPresenter(ConversationView view) {
        this.view = view;
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // The event's data is cast to a message; the view treats null as a plain refresh.
            view.updateMessage((TIMMessage) data);
        } else if (observable instanceof RefreshEvent) {
            getConversation();
        }
    }

    /** 读取会话列表，每个会话再取最后一条消息交给界面 */
    public void getConversation() {
        // An empty list still calls initView and refresh, with no message requests in between.
        List<TIMConversation> list = TIMManagerExt.getInstance().getConversationList();
        view.initView(list);
        for (TIMConversation conversation : list) {
            // Asks for one message with a null anchor. A result comes back through updateMessage
            // like a live message, and an error leaves that conversation without a last message.
            new TIMConversationExt(conversation).getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    if (!messages.isEmpty()) {
                        view.updateMessage(messages.get(0));
                    }
                }
            });
        }
        // Runs right after the requests are issued and does not wait for their callbacks.
        view.refresh();
    }

    /** 删除会话，成功返回 true */
    public boolean delConversation(TIMConversationType type, String id) {
        // Returns the SDK's result unchanged.
        return TIMManagerExt.getInstance().deleteConversation(type, id);
    }
}
