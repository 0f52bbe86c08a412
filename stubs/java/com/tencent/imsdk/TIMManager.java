/*
 * Stand-in for the Tencent IM SDK 3.x API (com.tencent.imsdk), written from the app's callers: only the
 * members they call. Nothing is sent to a server or delivered to other devices: this class keeps the
 * state in memory for the run, shared by every user who logs in within it.
 * - Log-in takes the user id (the signature is not checked) and needs init first.
 * - A sent message is kept, in order, in its conversation: a C2C conversation is shared by its two users,
 *   a group conversation by the group. Both sides see it in their conversation list; what a user did not
 *   send and has not read counts as unread.
 * - A group is made by opening its conversation, named by its id; the users who opened it are its members.
 * - Profiles hold what each user set with modifyProfile.
 * Callbacks run at once on the caller's thread.
 */
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMManager {
    public static final int ERR_NOT_INITIALIZED = 6013;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID = 6017;
    public static final int ERR_FILE = 6004;

    private static final TIMManager INSTANCE = new TIMManager();

    private boolean initialized;
    private String loginUser;
    private TIMUserConfig userConfig = new TIMUserConfig();
    /** Conversation key -> its messages in the order sent. */
    private final Map<String, List<TIMMessage>> messages = new HashMap<>();
    /** User -> conversation key -> how many of its messages the user has read. */
    private final Map<String, Map<String, Integer>> readMarks = new HashMap<>();
    /** User -> conversation key -> message count when the user deleted the conversation. */
    private final Map<String, Map<String, Integer>> deleteMarks = new HashMap<>();
    /** Group id -> its members. */
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the context and config and always returns 0, whereas the SDK sets itself up from
     * them.
     */
    public synchronized int init(Context context, TIMSdkConfig config) {
        initialized = true;
        return 0;
    }

    public synchronized int setUserConfig(TIMUserConfig config) {
        userConfig = config;
        return 0;
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        TIMUserConfig config;
        synchronized (this) {
            if (!initialized) {
                cb.onError(ERR_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (identifier == null || identifier.isEmpty()) {
                cb.onError(ERR_INVALID, "invalid identifier");
                return;
            }
            loginUser = identifier;
            config = userConfig;
        }
        if (config.connListener != null) config.connListener.onConnected();
        cb.onSuccess();
        if (config.refreshListener != null) config.refreshListener.onRefresh();
    }

    public void logout(TIMCallBack cb) {
        synchronized (this) {
            loginUser = null;
        }
        cb.onSuccess();
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Opening a group conversation makes the logged-in user a member of that group. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        if (type == TIMConversationType.Group && loginUser != null) {
            members(peer).add(loginUser);
        }
        return new TIMConversation(type, peer);
    }

    // ---- the stand-in's own members, used by its other classes (ext packages too) ----

    void send(TIMConversation conversation, TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        int code = 0;
        String desc = null;
        synchronized (this) {
            if (loginUser == null) {
                code = ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else {
                for (TIMElem elem : msg.elements()) {
                    if (elem instanceof TIMFileElem && !((TIMFileElem) elem).prepare()) {
                        code = ERR_FILE;
                        desc = "file not found";
                    }
                }
            }
            if (code != 0) {
                msg.status = TIMMessageStatus.SendFail;
            } else {
                msg.sender = loginUser;
                msg.type = conversation.getType();
                msg.to = conversation.getPeer();
                msg.timestamp = System.currentTimeMillis() / 1000;
                msg.status = TIMMessageStatus.SendSucc;
                String key = key(conversation);
                List<TIMMessage> list = messages.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    messages.put(key, list);
                }
                list.add(msg);
                marks(readMarks, loginUser).put(key, list.size());
                if (msg.type == TIMConversationType.Group) {
                    members(msg.to).add(loginUser);
                }
            }
        }
        if (code != 0) {
            cb.onError(code, desc);
        } else {
            cb.onSuccess(msg);
        }
    }

    /** The logged-in user's conversations that hold a message newer than their deletion. */
    public synchronized List<TIMConversation> conversations() {
        List<TIMConversation> result = new ArrayList<>();
        if (loginUser == null) {
            return result;
        }
        for (Map.Entry<String, List<TIMMessage>> entry : messages.entrySet()) {
            TIMMessage first = entry.getValue().get(0);
            TIMConversation conversation = null;
            if (first.type == TIMConversationType.C2C) {
                if (loginUser.equals(first.sender)) {
                    conversation = new TIMConversation(first.type, first.to);
                } else if (loginUser.equals(first.to)) {
                    conversation = new TIMConversation(first.type, first.sender);
                }
            } else if (members(first.to).contains(loginUser)) {
                conversation = new TIMConversation(first.type, first.to);
            }
            Integer deleted = marks(deleteMarks, loginUser).get(entry.getKey());
            if (conversation != null && (deleted == null || entry.getValue().size() > deleted)) {
                result.add(conversation);
            }
        }
        return result;
    }

    public synchronized boolean delete(TIMConversationType type, String peer) {
        if (loginUser == null) {
            return false;
        }
        String key = key(new TIMConversation(type, peer));
        int size = messages(key).size();
        marks(deleteMarks, loginUser).put(key, size);
        marks(readMarks, loginUser).put(key, size);
        return true;
    }

    /** Up to count messages before last (or the newest ones), newest first. */
    public synchronized List<TIMMessage> messages(TIMConversation conversation, int count, TIMMessage last) {
        List<TIMMessage> list = messages(key(conversation));
        int end = last == null ? list.size() : list.indexOf(last);
        if (end < 0) {
            end = list.size();
        }
        List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(list.get(i));
        }
        return result;
    }

    public synchronized long unread(TIMConversation conversation) {
        if (loginUser == null) {
            return 0;
        }
        String key = key(conversation);
        List<TIMMessage> list = messages(key);
        Integer read = marks(readMarks, loginUser).get(key);
        long unread = 0;
        for (int i = read == null ? 0 : read; i < list.size(); i++) {
            if (!loginUser.equals(list.get(i).sender)) {
                unread++;
            }
        }
        return unread;
    }

    public synchronized boolean setRead(TIMConversation conversation) {
        if (loginUser == null) {
            return false;
        }
        String key = key(conversation);
        marks(readMarks, loginUser).put(key, messages(key).size());
        return true;
    }

    /** The groups the logged-in user belongs to. */
    public synchronized List<String> groupsOfLoginUser() {
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : groups.entrySet()) {
            if (loginUser != null && entry.getValue().contains(loginUser)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    public synchronized boolean groupExists(String groupId) {
        return groups.containsKey(groupId);
    }

    synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile(identifier);
            profiles.put(identifier, profile);
        }
        return profile;
    }

    private String key(TIMConversation conversation) {
        String peer = conversation.getPeer();
        if (conversation.getType() == TIMConversationType.C2C) {
            String me = loginUser == null ? "" : loginUser;
            return "c2c:" + (me.compareTo(peer) < 0 ? me + "|" + peer : peer + "|" + me);
        }
        return conversation.getType() + ":" + peer;
    }

    private List<TIMMessage> messages(String key) {
        List<TIMMessage> list = messages.get(key);
        return list == null ? new ArrayList<TIMMessage>() : list;
    }

    private Set<String> members(String groupId) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            groups.put(groupId, members);
        }
        return members;
    }

    private static Map<String, Integer> marks(Map<String, Map<String, Integer>> all, String user) {
        Map<String, Integer> marks = all.get(user);
        if (marks == null) {
            marks = new HashMap<>();
            all.put(user, marks);
        }
        return marks;
    }
}
