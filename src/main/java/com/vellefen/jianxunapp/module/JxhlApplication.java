/*
 * Application entry that keeps a static reference to itself and, at start, initialises xUtils, the
 * IM manager, the album picker's loader and the preview image loader. Login state is read from the
 * local user database on every call, not cached here.
 */
package com.vellefen.jianxunapp.module;

import android.app.Application;
import android.content.Context;

import com.previewlibrary.ZoomMediaLoader;
import com.vellefen.jianxunapp.common.manager.TimManager;
import com.vellefen.jianxunapp.common.utils.AppImageLoader;
import com.vellefen.jianxunapp.common.widget.MediaLoader;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import org.xutils.x;

/**
 * 应用入口
 */
public class JxhlApplication extends Application {

    private static JxhlApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the static getters return this instance during the init calls that
        // follow.
        instance = this;
        x.Ext.init(this);
        new TimManager(this).init();
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new MediaLoader()).build());
        ZoomMediaLoader.getInstance().init(new AppImageLoader());
    }

    public static JxhlApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * 当前登录用户，未登录时为null
     */
    public static LoginBean getLoginBean() {
        // Queries the database on every call.
        return new UserInfoDB().getLoginBean();
    }

    public static String getAccessToken() {
        LoginBean loginBean = getLoginBean();
        // Returns an empty string, not null, when no user is logged in.
        return loginBean == null ? "" : loginBean.getAccessToken();
    }
}
