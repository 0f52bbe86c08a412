/*
 * Status-bar alert for incoming messages. The single instance observes MessageEvent and counts
 * each message not sent by the user. Each such message replaces one notification, which shows the
 * count and the newest summary. reset and removeCount lower the count, and the notification is
 * cancelled once the count reaches zero.
 */
package com.vellefen.jianxunapp.module.cloudim.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.tencent.imsdk.TIMMessage;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.cloudim.event.MessageEvent;
import com.vellefen.jianxunapp.module.cloudim.model.MessageFactory;

import java.util.Observable;
import java.util.Observer;

/**
 * 新消息通知栏提醒：收到别人发来的消息时在通知栏显示条数和最新一条的摘要
 */
public class PushUtil implements Observer {

    /**
     * One fixed id, so each new notify call replaces the previous alert instead of adding another.
     */
    private static final int NOTIFY_ID = 1;
    private static final String CHANNEL_ID = "im_message";
    private static PushUtil instance;
    /**
     * Messages from others since the last reset; lowered by removeCount and never below zero.
     */
    private int pushNum = 0;

    private PushUtil() {
        MessageEvent.getInstance().addObserver(this);
    }

    /**
     * Synchronized so only one instance registers with MessageEvent.
     */
    public static synchronized PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Own messages and non-message data are skipped. A custom message still adds to the count
        // but has an empty summary text.
        if (data instanceof TIMMessage && !((TIMMessage) data).isSelf()) {
            pushNum++;
            notify(MessageFactory.getMessage((TIMMessage) data).getSummary());
        }
    }

    private void notify(String summary) {
        Context context = JxhlApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Called on every notify. Creating a channel whose id already exists does not add a
            // second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.log_ic)
                .setContentTitle(context.getString(R.string.app_name) + "（" + pushNum + "条新消息）")
                .setContentText(summary)
                .setAutoCancel(true);
        manager.notify(NOTIFY_ID, builder.build());
    }

    /** 清除通知 */
    public void reset() {
        pushNum = 0;
        NotificationManager manager = (NotificationManager) JxhlApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(NOTIFY_ID);
    }

    /** 已在界面上显示为未读的 count 条不再算作待提醒 */
    public void removeCount(int count) {
        // Clamped at zero. With a count of 3, removeCount(1) leaves 2 and the shown alert is
        // unchanged until the next message. removeCount(5) gives 0 and cancels the alert through
        // reset.
        pushNum = Math.max(0, pushNum - count);
        if (pushNum == 0) reset();
    }
}
