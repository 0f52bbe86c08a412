/*
 * Shows a full-width popup that downloads a file from a URL with xUtils, shows progress in a bar
 * and a percent label, and then opens the file with the system package installer. The constructor
 * inflates the layout and finds the two progress views. show(url) dims the activity window,
 * centers the popup and starts doDown. On success the download callback calls installApk and then
 * dismiss; on error it shows a toast and dismisses. dismiss sets the window alpha back to 1 before
 * closing the popup.
 */
package com.vellefen.jianxunapp.module.main.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.utils.ToastUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
* 版本下载
*/
public class SspDownPop extends PopupWindow {

    /**
     * Host activity: its window is dimmed and restored, and it starts the install intent.
     */
    private Activity activity;
    private ProgressBar bar;
    private TextView tv;

    @SuppressLint("WrongConstant")
    public SspDownPop(Activity activity) {
        this.activity=activity;
        View view=View.inflate(this.activity.getApplicationContext(), R.layout.layout_sspdownloadpop,null);
        FindView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setContentView(view);
    }

    private void FindView(View view) {
        bar=view.findViewById(R.id.downpop_pb);
        tv=view.findViewById(R.id.downpop_long);
    }

    public void show(String url)
    {
        // Alpha 0.3 on the activity window greys the content behind the popup; dismiss sets it
        // back to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //背景变灰
        lp.alpha = 0.3f;
        //激活背景
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The download starts on every call, so calling show twice starts two downloads.
        doDown(url);
    }

    private void doDown(String url) {
        // Creates the app root folder if needed before xUtils writes into it; the result of mkdirs
        // is not checked.
        File file1 = new File(Config.AppRootPath);
        if(!file1.exists()){
            file1.mkdirs();
        }

        RequestParams params = new RequestParams(url);
        params.setAutoRename(true);
        // The save path is the root path string with the current millisecond time appended, e.g.
        // "/sdcard/app" and 1234 give "/sdcard/app1234"; setAutoRename lets xUtils rename the
        // saved file.
        params.setSaveFilePath(file1.getPath() +System.currentTimeMillis());

        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // The installer is launched before the popup closes; dismiss also restores the
                // window alpha.
                installApk(result);
                dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.showShortToast("网络出错");
                dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onStarted() {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The percent is current/total in float, times 100, truncated: 512 of 2048 bytes
                // gives 25, and 2047 of 2048 gives 99 until the last chunk arrives.
                bar.setProgress((int)(((float)current/(float)total)*100));
                tv.setText((int)(((float)current/(float)total)*100) + "%");
            }
        });
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        super.dismiss();
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, "com.jianxun.jxhl.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // NEW_TASK lets the installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The APK MIME type routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
