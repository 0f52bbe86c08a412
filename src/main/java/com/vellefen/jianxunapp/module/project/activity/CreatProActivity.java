/*
 * A form screen that creates a project. Only the trimmed name is required; the short name may be
 * blank and is sent as it is, together with getUid(), in request 40. On success it broadcasts
 * "updata_my_project", the same event ControlProActivity posts, and closes. On failure it toasts
 * and stays open.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;

import org.greenrobot.eventbus.EventBus;

public class CreatProActivity extends BaseActivity {
    @BindView(R.id.edt_creatpro_name)
    EditText edtCreatproName;
    @BindView(R.id.edt_creatpro_short)
    EditText edtCreatproShort;
    @BindView(R.id.btn_create)
    Button btnCreate;


    /**
     * Static launcher; FLAG_ACTIVITY_NEW_TASK allows a Context that is not an Activity to start
     * it.
     */
    public static void intoCreatPro(Context mContext) {
        Intent intent = new Intent(mContext, CreatProActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creatpro);
        setTitleTxt("创建项目");
        // Must precede setOnClickListener, since btnCreate is null until bound.
        ButterKnife.bind(this);

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String proName = edtCreatproName.getText().toString().trim();
                String proShort = edtCreatproShort.getText().toString().trim();
                // Unlike organization creation, the short name is not checked: name "A" with short
                // "" still sends the request with an empty short name.
                if(TextUtils.isEmpty(proName)){
                    ToastUtils.showShortToast("请输入项目名称");
                }else {
                    Loader.show(CreatProActivity.this);
                    onPost(40, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "addProject", getAccessToken(), proName, proShort, getUid(),"APP_KEY_PLACEHOLDER");
                }
            }
        });
    }
    @Override
    protected void postSuccess(Integer requestCode, Object body) {
        // Dismissed before the switch, so a success for any code clears the spinner; only code 40
        // broadcasts and finishes.
        Loader.dismiss();
        switch (requestCode){
            case 40:
                EventBus.getDefault().post(new StringEvent("updata_my_project"));
                finish();
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }
}
