/*
 * Keeps one process-wide set of the signed-in user's IM friend identifiers. The single instance
 * registers for RefreshEvent and reloads the friend list when created and on every refresh event.
 * isFriend answers from the cached set, so it returns false for everyone until the first load
 * succeeds.
 */
package com.vellefen.jianxunapp.module.cloudim.model;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.vellefen.jianxunapp.module.cloudim.event.RefreshEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * IM 好友关系：登录用户的 IM 好友，登录后刷新
 */
public class FriendshipInfo implements Observer {

    private static FriendshipInfo instance;
    private final Set<String> friends = new HashSet<>();

    private FriendshipInfo() {
        RefreshEvent.getInstance().addObserver(this);
        refresh();
    }

    /**
     * Synchronized so two first callers cannot create two instances, each registering its own
     * observer and starting its own load.
     */
    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        refresh();
    }

    private void refresh() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
            // A failed load leaves the set as it was.
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                // The set is cleared and refilled under the same lock that isFriend takes, so a
                // lookup never sees it half rebuilt.
                synchronized (friends) {
                    friends.clear();
                    for (TIMUserProfile profile : profiles) {
                        friends.add(profile.getIdentifier());
                    }
                }
            }
        });
    }

    public boolean isFriend(String identify) {
        synchronized (friends) {
            return friends.contains(identify);
        }
    }
}
