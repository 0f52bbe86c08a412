/*
 * Lists records fetched with OrganizeApi.getApplyOrgList and lets a caller agree to or refuse a
 * request through doApplyOrg. initView attaches DopeAdapter to the shared beanList and posts
 * request 71. postSuccess refills that list in place so the adapter shows the new rows. agrees and
 * refuses post codes 72 and 73; a failure of either reloads the list through code 71, and only
 * code 71 is handled on success.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.adapter.DopeAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.DopeBean;

import java.util.ArrayList;
import java.util.List;

public class DopeActivity extends BaseActivity {

    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_contact_none)
    TextView tvContactNone;

    private DopeAdapter dopeAdapter;
    /**
     * The adapter holds this same list instance, so the list is cleared and refilled rather than
     * replaced.
     */
    private List<DopeBean> beanList = new ArrayList<>();

    public static void intoDope(Context context) {
        Intent intent = new Intent(context, DopeActivity.class);
        // NEW_TASK lets callers start the screen from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        setTitleTxt("操作记录");
        initView();
    }


    private void initView() {
        dopeAdapter = new DopeAdapter(this, beanList, R.layout.item_dope);
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        rvContact.setAdapter(dopeAdapter);

        // The loader shown here is dismissed either in postSuccess case 71 or in postFail.
        Loader.show(this);
        onPost(71, "http://www.builder-platform.example/jianzhumobile/mobile/", OrganizeApi.class,
                "getApplyOrgList", getAccessToken(), "APP_KEY_PLACEHOLDER");
    }


    @Override
    protected void postSuccess(Integer requestCode, Object data) {
        switch (requestCode) {
            case 71:
                Loader.dismiss();
                ExListBean list = (ExListBean) data;
                List<DopeBean> mData = list.getData();
                // Clearing first means a null data list leaves the list empty and shows the
                // empty-state text, rather than keeping the old rows.
                beanList.clear();
                if (mData != null) {
                    beanList.addAll(mData);
                }
                dopeAdapter.notifyDataSetChanged();
                if (beanList.size() == 0) {
                    tvContactNone.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer code, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        switch (requestCode) {
            case 71:
                // A failed load shows the empty-state text even if rows from an earlier load are
                // still listed.
                tvContactNone.setVisibility(View.VISIBLE);
                break;
            case 72:
            case 73:
                // the row already shows 已同意/已拒绝: reload to show the request as it stands
                onPost(71, "http://www.builder-platform.example/jianzhumobile/mobile/", OrganizeApi.class,
                        "getApplyOrgList", getAccessToken(), "APP_KEY_PLACEHOLDER");
                break;
            default:
                break;
        }
        // The toast falls back to 网络异常 when the server gave no message.
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    //同意
    public void agrees(String applyOrgId, String orgId, String orgName) {
        // orgId is passed before applyOrgId, the reverse of this method's parameter order. refuses
        // posts the same argument list under code 73, so the two calls differ only in request
        // code.
        onPost(72, "http://www.builder-platform.example/jianzhumobile/mobile/", OrganizeApi.class,
                "doApplyOrg", getAccessToken(), orgId, applyOrgId, orgName, "APP_KEY_PLACEHOLDER");

    }

    //拒绝
    public void refuses(String applyOrgId, String orgId, String orgName) {
        onPost(73, "http://www.builder-platform.example/jianzhumobile/mobile/", OrganizeApi.class,
                "doApplyOrg", getAccessToken(), orgId, applyOrgId, orgName, "APP_KEY_PLACEHOLDER");

    }
}
