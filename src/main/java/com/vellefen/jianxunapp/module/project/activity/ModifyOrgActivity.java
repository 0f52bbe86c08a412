/*
 * Lets the user rename an organization and its short name. initView fills both fields from the
 * intent extras and sets up the save button. The button checks that neither trimmed name is empty
 * and then posts request 27. On success, postSuccess broadcasts a notify event with the
 * organization id and the new name, and shows a toast.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;

import org.greenrobot.eventbus.EventBus;

/**
 * 组织重命名
 */
public class ModifyOrgActivity extends BaseActivity {

    @BindView(R.id.tv_org_name)
    EditText tvOrgName;
    @BindView(R.id.btn_prestore)
    TextView btnPrestore;
    /**
     * Both values come from the extras. orgName is later replaced with the submitted text, so the
     * success event carries the new name.
     */
    String organizeIds;
    String orgName;

    @BindView(R.id.tv_org_name_short)
    EditText tvOrgNameShort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_org);
        ButterKnife.bind(this);
        setTitleTxt("修改组织");
        initView();
    }

    private void initView() {

        Bundle bundle = getIntent().getExtras();
        // Without extras the save button gets no listener, so tapping it does nothing.
        if (bundle != null) {
            organizeIds = bundle.getString("organizeIds");
            orgName = bundle.getString("orgName");
            String shortOrgName = bundle.getString("orgNameShort");
            tvOrgName.setText(orgName);
            tvOrgNameShort.setText(shortOrgName);
            btnPrestore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orgName = tvOrgName.getText().toString().trim();
                    String orgNameShort = tvOrgNameShort.getText().toString().trim();
                    if (TextUtils.isEmpty(orgName)) {
                        ToastUtils.showShortToast("请输入新的组织名称");
                        return;
                    }
                    if (TextUtils.isEmpty(orgNameShort)) {
                        ToastUtils.showShortToast("请输入新的组织简称");
                        return;
                    }
                    // Action 27 identifies this reply in postSuccess. The activity stays open
                    // after the request succeeds.
                    onPost(27, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "nodifyOrg", getAccessToken(), organizeIds, orgName, orgNameShort, "YOUR_APP_SIGN");
                }
            });
        }

    }


    @Override
    protected void postSuccess(Integer action, Object result) {
        switch (action) {
            case 27:

                // The event carries only the id and the full name; the short name is not included.
                EventBus.getDefault().post(new KeyEvents("notify", organizeIds, orgName));
                ToastUtils.showShortToast("修改成功");
                break;
        }
    }

    @Override
    protected void postFail(Integer action, Integer errorCode, String errorMsg) {
        // If the error text is empty, a generic network-error toast is shown.
        ToastUtils.showShortToast(TextUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }
}
