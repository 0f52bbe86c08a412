/*
 * A form screen that creates an organization from a name and a short name. The button handler
 * trims both fields and requires both to be non-empty, then shows the loader and posts request 41.
 * On success it broadcasts Config.UPDATAORG over EventBus and closes. On failure it shows a toast
 * and stays open, keeping the typed text, so the user can retry.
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
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;

import org.greenrobot.eventbus.EventBus;

public class CreatOrgActivity extends BaseActivity {
    @BindView(R.id.edt_creatorg_name)
    EditText edtCreatorgName;
    @BindView(R.id.edt_creatorg_short)
    EditText edtCreatorgShort;
    @BindView(R.id.btn_create)
    Button btnCreate;

    /**
     * Static launcher; FLAG_ACTIVITY_NEW_TASK allows starting from a Context that is not an
     * Activity.
     */
    public static void intoCreatOrg(Context mContext) {
        Intent intent = new Intent(mContext, CreatOrgActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creatorg);
        setTitleTxt("创建组织");
        // Binding has to happen after setContentView and before the listener is set, because
        // btnCreate is null until then.
        ButterKnife.bind(this);

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orgName=edtCreatorgName.getText().toString().trim();
                String orgShort=edtCreatorgShort.getText().toString().trim();
                // The name is checked first, so when both fields are blank only the name prompt
                // appears; input of only spaces trims to "" and counts as blank.
                if(!TextUtils.isEmpty(orgName)){
                    if(!TextUtils.isEmpty(orgShort)){
                        Loader.show(CreatOrgActivity.this);
                        onPost(41, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "addOrg", getAccessToken(), orgName, orgShort, "APP_KEY_PLACEHOLDER");
                    }else {
                        ToastUtils.showShortToast("请输入组织简称");
                    }
                }else {
                    ToastUtils.showShortToast("请输入组织名称");
                }

            }
        });
    }

    @Override
    protected void postSuccess(Integer requestCode, Object body) {
        // The loader is dismissed for any success code, but only request 41 broadcasts the event
        // and closes the screen.
        Loader.dismiss();
        if(requestCode.intValue()==41){
            EventBus.getDefault().post(new StringEvent(Config.UPDATAORG));
            finish();
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
        // Any failure ends the spinner; an empty message falls back to a generic network-error
        // toast.
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }
}
