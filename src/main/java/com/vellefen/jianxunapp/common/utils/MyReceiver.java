/*
 * Handles JPush broadcasts by action. Registration uploads the new registration id with the stored
 * login's access token, and a received notification bumps the SYSMSG counter in preferences and
 * posts a matching StringEvent. An opened notification starts MainActivity and then, depending on
 * the notification extras, may open a notice or reform screen. Custom messages and other actions
 * are only logged.
 */
package com.vellefen.jianxunapp.common.utils;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.net.retrofit.RetrofitWrapper;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;
import com.vellefen.jianxunapp.module.main.MainActivity;
import com.vellefen.jianxunapp.module.main.api.MainApi;
import com.vellefen.jianxunapp.module.main.bean.NoticeSysBean;
import com.vellefen.jianxunapp.module.project.activity.notice.AddNoticeActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.ReformActivity;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeListBean;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyReceiver extends BroadcastReceiver {

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtils.Ao("JPUSH-------用户注册成功");
            if (bundle != null) {
                // Nothing is uploaded when no user is logged in, and regId is null if the extra is
                // missing.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                UserInfoDB userInfoDB = new UserInfoDB();
                LoginBean loginBean = userInfoDB.getLoginBean();
                if (loginBean != null) {
                    jpushToNet(loginBean.getAccessToken(), regId, "YOUR_PUSH_APP_ID");
                }
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.Ao("JPUSH-------接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.Ao("JPUSH-------接受到推送下来的通知");
            // The counter rises for every notification, even one without extras, because it runs
            // before the bundle check; the event lets subscribers react to the new count.
            PrefUtils.setInt("SYSMSG", PrefUtils.getInt("SYSMSG", 0) + 1);
            EventBus.getDefault().post(new StringEvent("SYSMSG"));
            if (bundle != null) {
                receivingNotification(context, bundle);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.Ao("JPUSH-------用户点击打开了通知");
            if (bundle != null) {
                openNotification(context, bundle);
            }
        } else {
            LogUtils.Ao("Unhandled intent - " + intent.getAction());
        }
    }

    //打印收到的通知内容
    private void receivingNotification(Context context, Bundle bundle) {
        LogUtils.Ao(" title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        LogUtils.Ao("message : " + bundle.getString("cn.jpush.android.ALERT"));
        LogUtils.Ao("extras : " + bundle.getString("cn.jpush.android.EXTRA"));

    }

    //用户点击通知，打开对应应用
    private void openNotification(Context context, Bundle bundle) {
        // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK; MainActivity
        // starts on every open, whether or not the extras lead to a detail screen.
        Intent intent1 = new Intent(context, MainActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);

        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // The extras hold JSON whose params field is itself a JSON string, so it is parsed a
        // second time into SysParams; missing extras make fromJson return null, which skips
        // routing.
        NoticeSysBean noticeSysBean = GsonUtils.fromJson(extras, NoticeSysBean.class);
        if(noticeSysBean != null) {
            NoticeSysBean.SysParams sysParams = GsonUtils.fromJson(noticeSysBean.getParams(), NoticeSysBean.SysParams.class);
            if(sysParams != null) {
                // businessType 1 opens the notice read-only (isEdit "N") with its read state, 4
                // opens the reform screen for the business id, and any other type stops at
                // MainActivity.
                if(sysParams.getBusinessType() == 1) {
                    NoticeListBean noticeListBean = new NoticeListBean();
                    noticeListBean.setIsEdit("N");
                    noticeListBean.setMeetingId(sysParams.getBusinessId());
                    noticeListBean.setReadState("" + sysParams.getReadState());
                    AddNoticeActivity.intoEdt(context, noticeListBean, false, 1);
                }else if(sysParams.getBusinessType() == 4) {
                    ReformActivity.intoReform(context, sysParams.getBusinessId());
                }
            }
        }

    }
    /**
     * Sends the token, registration id and app id on an IO thread and observes on the main thread;
     * the response is ignored and errors are only printed, so a failed upload is not retried here.
     */
    public static void jpushToNet(String token, String regId, String appId) {
        RetrofitWrapper.getInstance()
                .create(MainApi.class)
                .updatePush(token, regId, appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                    }
                });
    }
}
