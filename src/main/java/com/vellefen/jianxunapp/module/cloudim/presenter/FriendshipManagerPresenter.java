/*
 * Loads pending friend requests and reports the first item and the list size to the view. An empty
 * list or an error leaves the view untouched.
 */
package com.vellefen.jianxunapp.module.cloudim.presenter;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.vellefen.jianxunapp.module.cloudim.viewfeatures.FriendshipMessageView;

import java.util.List;

/**
 * 好友请求：取最新的一条和未处理的条数
 */
public class FriendshipManagerPresenter {

    private FriendshipMessageView view;

    public FriendshipManagerPresenter(FriendshipMessageView view) {
        this.view = view;
    }

    /** 有未处理的好友请求时把最新一条交给界面，未处理的都算未读 */
    public void getFriendshipLastMessage() {
        TIMFriendshipManagerExt.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                if (!items.isEmpty()) {
                    // The first item is shown, and the whole list size counts as unread. For
                    // example, three pending requests give item 0 and 3.
                    view.onGetFriendshipLastMessage(items.get(0), items.size());
                }
            }
        });
    }
}
