/*
 * Wraps the Tencent IM SDK for the app: init builds the SDK configuration, starts the SDK and then
 * installs a user configuration whose status and connection listeners are chained through several
 * singleton helpers. loginTim signs a user in through LoginBusiness and, on success, registers the
 * vendor push service that matches the device before reporting back through LoginCallBack. Other
 * methods update the signed-in user's profile, look up one user or group through callbacks, and
 * hold an xUtils database configuration that getDaoConfig must create before db can return a
 * database.
 */
package com.vellefen.jianxunapp.common.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.huawei.android.pushagent.PushManager;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;
import com.vellefen.jianxunapp.module.cloudim.business.LoginBusiness;
import com.vellefen.jianxunapp.module.cloudim.event.FriendshipEvent;
import com.vellefen.jianxunapp.module.cloudim.event.GroupEvent;
import com.vellefen.jianxunapp.module.cloudim.event.MessageEvent;
import com.vellefen.jianxunapp.module.cloudim.event.RefreshEvent;
import com.vellefen.jianxunapp.module.cloudim.utils.PushUtil;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.x;

/**
 * 腾讯IM
 */

public class TimManager {

    //腾讯IM SDK AppID
    private static final int TIM_SDK_APP_ID = 0;

    /**
     * Used by loginTim for push registration and by shouldMiInit for the process lookup.
     */
    private Context context;

    public TimManager(Context context) {
        this.context = context;
    }


    /**
     * 初始化
     */
    public void init() {

        // Logs go to a jxhllog folder under external storage at DEBUG level, and the SDK's own
        // crash reporting is off.
        TIMSdkConfig config = new TIMSdkConfig(TIM_SDK_APP_ID)
                //禁用崩溃上报功能
                .enableCrashReport(false)
                //打开控制台日志打印
                .enableLogPrint(true)
                //设置日志打印级别
                .setLogLevel(TIMLogLevel.DEBUG)
                //设置IM日志的存储路径
                .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/jxhllog/");

        //初始化SDK
        TIMManager.getInstance().init(JxhlApplication.getContext(), config);
        // connetTIM is private and reached only from here, so the user configuration is built and
        // set once per init call, right after TIMManager.init.
        connetTIM();
    }



    /**
     * 连接TIM
     */
    private void connetTIM() {

        TIMUserConfig userConfig = new TIMUserConfig();
        // 设置用户状态变更事件监听器
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                //已在别处登录，强制退出
                LogUtils.Ao("另一设备登录，强制下线");
                EventBus.getDefault().post(new StringEvent("LOGOUT"));
            }


            @Override
            public void onUserSigExpired() {
                //userSig 票据过期
            }
        }).setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                LogUtils.Ao("连接成功");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                      // Disconnection only logs; the code and desc are not used.
                      LogUtils.Ao("连试失败");
            }

            @Override
            public void onWifiNeedAuth(String name) {
                LogUtils.Ao(name);
            }
        });
        // RefreshEvent's init result is discarded while the next three inits each return the
        // config passed on, so the object finally set on TIMManager is whatever MessageEvent's
        // init returns.
        RefreshEvent.getInstance().init(userConfig);
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);
        TIMManager.getInstance().setUserConfig(userConfig);
    }


     //退出腾讯登录
    public void logTimOut() {
        // Logout failures are dropped; only success is logged.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.Ao("退出成功");
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    /**
     * 登录腾讯
     * @param userId
     * @param usersig
     */
public void loginTim(final String userId,final String usersig, final LoginCallBack loginCallBack) {

           // The callback may be null; both branches check it before use, so callers can omit it.
           LoginBusiness.loginIm(userId, usersig, new TIMCallBack() {
               @Override
               public void onError(int code, String desc) {
                   LogUtils.Ao("登录失败" + code + "" + "     " + desc);
                   if (loginCallBack != null) {
                       loginCallBack.Error(code,desc);
                   }
               }

               @Override
               public void onSuccess() {
                   LogUtils.Ao("登录成功");
                   // The results of these getInstance calls are not kept; they run only so the
                   // instances are obtained after a successful login.
                   PushUtil.getInstance();
                   MessageEvent.getInstance();
                   // MANUFACTURER is compared with exact, case-sensitive strings: Xiaomi devices
                   // register MiPush only from the main process, HUAWEI devices request a push
                   // token, and any other value skips both.
                   String deviceBrand = android.os.Build.MANUFACTURER;
                   //注册push
                   if (deviceBrand.equals("Xiaomi")) {
                       if (shouldMiInit()) {
                           MiPushClient.registerPush(context, "MIPUSH_APP_ID_PLACEHOLDER", "MIPUSH_APP_KEY_PLACEHOLDER");
                       }
                   }
                   else if (deviceBrand.equals("HUAWEI")) {
                       PushManager.requestToken(context);
                   }
                   // The Meizu check sits outside the chain above, so it is evaluated on every
                   // device, using the Meizu SDK's own brand test rather than MANUFACTURER.
                   if (MzSystemUtils.isBrandMeizu(context)) {
                       com.meizu.cloud.pushsdk.PushManager.register(context, "MZPUSH_APP_ID_PLACEHOLDER", "MZPUSH_APP_KEY_PLACEHOLDER");
                   }

                   // Success is reported only after the push registration calls have been made.
                   if (loginCallBack != null) {
                        loginCallBack.Success();
                    }
               }
           });

    }


    /**
     * 是否初始化小米推送（仅主进程）
     * @return
     */
    private boolean shouldMiInit() {
        // Returns true only when some running process has this process's pid and a name equal to
        // the package name, that is, the code runs in the main process; a null ActivityManager or
        // process list gives false.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = null;
        if (am != null) {
            processInfos = am.getRunningAppProcesses();
        }

        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }


    public void setInfo(LoginBean info) {
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        // Nickname falls back to the user name when name is empty: name "" and userName "li" gives
        // nickname "li". The face URL is passed as is and anyone may add this user as a friend.
        param.setNickname(!StringUtils.isEmpty(info.getName()) ? info.getName() : info.getUserName());
        param.setFaceUrl(info.getLogoUrl());
        param.setAllowType(TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY);
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Failures are only logged and onSuccess does nothing, so callers get no result
                // either way.
                LogUtils.Ao("设置自己信息失败  " + code + "   " + desc);

            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Same profile update as the LoginBean overload, built from a UserBean instead.
     */
    public void setInfo(UserBean info) {
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setNickname(!StringUtils.isEmpty(info.getName()) ? info.getName() : info.getUserName());
        param.setFaceUrl(info.getLogoUrl());
        param.setAllowType(TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY);
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.Ao("设置信息失败  " + code + "   " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public interface InfoCallBack {
        void iCallBack(TIMUserProfile info);
    }

    public void getTimUserInfo(String userId, final InfoCallBack callBack) {
        // The SDK takes a list, so the single id is wrapped; each returned profile is passed to
        // the callback in turn, and on error the callback is never called.
        List<String> users = new ArrayList<>();
        users.add(userId);
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> friends) {
                for (TIMUserProfile info : friends) {
                    callBack.iCallBack(info);
                }
            }
        });
    }


    public interface GroupInfoCallBack {
        void iCallBack(TIMGroupDetailInfo info);
    }

    public void getGroupInfo(String groupId, final GroupInfoCallBack callBack) {
        // Same single-item list pattern as getTimUserInfo: every returned group detail reaches the
        // callback, and errors leave it uncalled.
        ArrayList<String> groups = new ArrayList<>();
        groups.add(groupId);
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(groups, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                for (TIMGroupDetailInfo info : timGroupDetailInfos) {
                    callBack.iCallBack(info);
                }
            }
        });
    }



    /**
     * Null until getDaoConfig runs; db passes it straight to x.getDb.
     */
    private DbManager.DaoConfig daoConfig;

    /**
     * 配置数据库
     */
    public void getDaoConfig(String DBname) {
        // Only the first call builds the config, so later calls with another name keep the first
        // database: getDaoConfig("a") then getDaoConfig("b") leaves a.db under Config.AppRootPath.
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setAllowTransaction(true)
                    .setDbName(DBname + ".db")
                    .setDbDir(new File(Config.AppRootPath))
                    .setDbVersion(1)
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(DbManager db) {
                            // Every open switches the SQLite database to write-ahead logging.
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    }).setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        // Upgrades do nothing; the version is fixed at 1.
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        }
                    });
        }
    }

    /**
     * 获取db实例
     *
     * @return
     */
    public DbManager db() {
        // Call getDaoConfig first; before that daoConfig is null and is handed to x.getDb as such.
        return x.getDb(daoConfig);
    }


    /**
     * Reports the outcome of loginTim; Error receives the SDK code and description unchanged.
     */
    public interface LoginCallBack{
         void Success();

         void Error(int code,String desc);
    }
}
