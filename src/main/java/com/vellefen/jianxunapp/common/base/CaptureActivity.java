/*
 * Scans QR codes and turns a decoded result into a user profile lookup. A library CaptureFragment
 * decodes from the camera, and CodeUtils.analyzeBitmap decodes a picture chosen through
 * EasyPhotos; both report to analyzeCallback, which requests friendProfile with request code 111.
 * A successful 111 reply opens the user detail screen and closes this one. The my-code button
 * requests genMyQrCode with code 110 and shows the returned image path in PhotoViewActivity, and
 * both replies arrive through the postSuccess and postFail overrides.
 */
package com.vellefen.jianxunapp.common.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huantansheng.easyphotos.EasyPhotos;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.utils.Glide4Engine;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.cloudim.activity.PhotoViewActivity;
import com.vellefen.jianxunapp.module.cloudim.activity.UserDetilActivity;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.FriendProfileInfo;
import com.vellefen.jianxunapp.module.project.bean.MyQrCodeInfo;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

/**
 * Initial the camera
 *
 *
 */
public class CaptureActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_photo)
    TextView ivPhoto;

    @BindView(R.id.tv_code)
    TextView tvMyCode;

    @BindView(R.id.fl_zxing_container)
    FrameLayout flZxingContainer;

    /**
     * Request code for the EasyPhotos album, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 1001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // These window changes must come before super.onCreate, because BaseActivity.onCreate
        // installs the content view, and the no-title feature can no longer be requested after
        // that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        // The scanner layout has its own back button, so the shared title bar is hidden.
        hideTitleBar();

        CaptureFragment captureFragment = new CaptureFragment();
        // analyzeCallback is a field initializer, so it is already set by the time onCreate passes
        // it here.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();


        // A null exception means the camera started, so only failures are logged.
        captureFragment.setCameraInitCallBack(new CaptureFragment.CameraInitCallBack() {
            @Override
            public void callBack(Exception e) {
                if (e != null) {
                    Log.e("TAG", "callBack: ", e);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        findViewById(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EasyPhotos.createAlbum(CaptureActivity.this, false, Glide4Engine.getInstance())
                        .setPuzzleMenu(false)
                        .start(REQUEST_CODE_CHOOSE);
            }
        });
        // The click sends request code 110 with the current access token, and postSuccess then
        // opens the returned code image.
        tvMyCode.setOnClickListener(view -> onPost(110, "https://api.service-host.example/jianzhumobile/mobile/", OrganizeApi.class,
                "genMyQrCode", getAccessToken(), "APP_CLIENT_KEY_PLACEHOLDER"));

    }

    @Override
    protected void postSuccess(Integer requestCode, Object t) {
        super.postSuccess(requestCode, t);
        // Dismisses the loader before branching, so it closes for every request code.
        Loader.dismiss();

        switch (requestCode) {
            case 110://生成自己的二维码
                // Expects the reply as an ExDataBean wrapping the typed data for that request
                // code; a null payload leaves the screen as it is.
                MyQrCodeInfo myQrCodeInfo = (MyQrCodeInfo) ((ExDataBean) t).getData();
                if (myQrCodeInfo != null) {
                    PhotoViewActivity.intoPhotoView(mContext, myQrCodeInfo.getQrCodePath());
                }
                break;
            case 111:

                FriendProfileInfo friendProfileInfo = (FriendProfileInfo) ((ExDataBean) t).getData();
                if (friendProfileInfo != null) {
                    ToastUtils.showShortToast("识别二维码成功");
                    // The third argument is 1 when getIsFriend returns 0 and 2 for any other
                    // value. The screen finishes only after a non-null profile.
                    UserDetilActivity.intoUserDetil(getApplicationContext(),
                            friendProfileInfo.getUserId(), friendProfileInfo.getIsFriend() == 0 ? 1 : 2);

                    finish();
                }
                break;
        }

    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
        Loader.dismiss();
        // Falls back to a fixed network-error message when the server message is empty.
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Sends the decoded text as the argument after the access token, using request code
            // 111 so that postSuccess can route the reply.
            onPost(111, "https://api.service-host.example/jianzhumobile/mobile/", OrganizeApi.class,
                    "friendProfile", getAccessToken(), result, "APP_CLIENT_KEY_PLACEHOLDER");
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showShortToast("无法识别二维码");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Cancelled picks are ignored; only REQUEST_CODE_CHOOSE with RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    if (data != null && data.getExtras() != null) {
                        // EasyPhotos returns the chosen paths under this key. Only the first path
                        // is decoded, and the decoder reports through the same callback as the
                        // camera.
                        ArrayList<String> resultPaths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");

                        CodeUtils.analyzeBitmap(resultPaths.get(0), analyzeCallback);

                    }
                    break;
                default:

                    break;
            }
        }
    }

}
