/*
 * Downloads an APK through the system DownloadManager and, when a download finishes, offers it for
 * installation only if its package name and signatures match the running app. onStartCommand reads
 * the URL and a version code from the intent, registers a completion receiver and then queues the
 * download; the receiver and startDownload agree on the file name jianxun<code>.apk in the public
 * Download folder. The service stops itself after the receiver runs or when no URL is given, and
 * onDestroy unregisters the receiver.
 */
package com.vellefen.jianxunapp.common.net;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;

import java.io.File;
import java.util.Arrays;

public class DownloadService extends Service {

    public static final String APP_PATH = "APP_PATH";
    public static final String APP_CODE = "APP_CODE";

    private BroadcastReceiver receiver;
    /**
     * Shared between the enqueued file name and the receiver's lookup; code 7 yields jianxun7.apk
     * for both.
     */
    int code = 0;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String path=null;
        if(intent!=null){
            path=intent.getStringExtra(APP_PATH);
            code = intent.getIntExtra(APP_CODE,0);
        }
        // A null intent, as on a sticky restart, or a missing or empty path stops the service
        // without downloading.
        if(StringUtils.isEmpty(path)){
            stopSelf();
        }else{
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    File apk = new File(Environment.getExternalStorageDirectory() + "/download/"
                            + "jianxun"+code+".apk");
                    if (isSignedLikeThisApp(apk)) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                        startActivity(install);
                    } else {
                        ToastUtils.showShortToast("服务器路径出错，请到应用市场下载最新安装包");
                    }
                    stopSelf();
                }
            };
            // The receiver is registered before the download is queued and reacts to any
            // download-complete broadcast, since no download id is compared.
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            startDownload(path);
        }
        //START_STICKY;即使服务意外关闭也重新开启
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Unregistering only when set avoids the exception Android throws for a receiver that
            // was never registered, as on starts without a path.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // An unreadable archive, missing signatures or a different package name gives false
            // before any signature comparison.
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element in order, so both
            // lists must be identical.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void startDownload(String uri) {
        // content: URIs are rejected with the same toast shown when building or queuing the
        // request fails.
        if(!uri.startsWith("content:")){
            try{
                // Any exception while building or queuing the request is caught and shown as a
                // toast.
                DownloadManager.Request down = new DownloadManager.Request(Uri
                        .parse(uri));
                // 设置允许使用的网络类型，这里是移动网络和wifi都可以
                down.setMimeType("application/vnd.android.package-archive");
                down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                        | DownloadManager.Request.NETWORK_WIFI);
                down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                // The destination name must match the one the receiver looks for in onReceive.
                down.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        "jianxun"+this.code+".apk");
                ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(down);
            }catch (Exception ex){
                ex.printStackTrace();
                ToastUtils.showShortToast("服务器路径出错，请到应用市场下载最新安装包");
            }
        }else{
            ToastUtils.showShortToast("服务器路径出错，请到应用市场下载最新安装包");
        }
    }

}
