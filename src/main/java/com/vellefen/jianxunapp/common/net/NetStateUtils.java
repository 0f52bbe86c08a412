/*
 * Reports whether the device has a connected active network. It uses the application context, so
 * it can be called without an Activity.
 */
package com.vellefen.jianxunapp.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vellefen.jianxunapp.module.JxhlApplication;

/**
 * 网络状态
 */
public class NetStateUtils {

    public static boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) JxhlApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
