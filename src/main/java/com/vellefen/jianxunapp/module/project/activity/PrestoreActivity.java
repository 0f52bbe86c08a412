/*
 * Lists the pre-stored members of one organization, whose id comes from the "orgid" extra, and
 * offers a QR code for it. Requests are told apart by code: 24 fetches the QR code once at
 * creation, 21 reloads the list on every onResume, 22 deletes a member and 23 adds one. A success
 * of 22 or 23 triggers a new 21, so the list is reloaded after each change. postSuccess refills
 * prestoreBeanList in place because the adapter holds that same list. The right title button opens
 * contacts for the same organization, and the second icon shows the QR popup once it exists.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.project.adapter.PrestoreAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.PrestoreBean;
import com.vellefen.jianxunapp.module.project.bean.QrCodeBean;
import com.vellefen.jianxunapp.module.project.pop.QrcodePop;

import java.util.ArrayList;
import java.util.List;

public class PrestoreActivity extends BaseActivity {

    /**
     * Extra key shared by intoPrestore, which writes it, and initview, which reads it.
     */
    private static final String ORGID = "orgid";

    @BindView(R.id.rv_prestore)
    RecyclerView rvPrestore;
    private PrestoreAdapter mAdapter;
    private List<PrestoreBean> prestoreBeanList = new ArrayList<>();
    private String orgid;
    private QrcodePop qrcodePop;

    public static void intoPrestore(Context context, String orgid) {
        Intent intent = new Intent(context, PrestoreActivity.class);
        intent.putExtra(ORGID, orgid);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prestore);
        // Binds rvPrestore here, so initview can use it.
        ButterKnife.bind(this);

        setTitleTxt("预存成员");
        setTitleRight("", R.mipmap.book);
        setRightImgTwo(R.drawable.ic_qrcode);
        initview();
    }

    private void initview() {
        // orgid must be read before the requests below and before onResume, because requests 24
        // and 21 both send it.
        orgid = getIntent().getStringExtra(ORGID);

        rvPrestore.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PrestoreAdapter(this, prestoreBeanList);
        rvPrestore.setAdapter(mAdapter);

        onPost(24, "http://www.api.example/jianzhumobile/mobile/", OrganizeApi.class, "genOrgQrCode", getAccessToken(), orgid, "YOUR_APP_CODE");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Loader.show(this);
        // Runs on every return to this screen, for example after ContactActivity, so the list is
        // refetched each time.
        onPost(21, "http://www.api.example/jianzhumobile/mobile/", OrganizeApi.class, "getOrgStorageList", getAccessToken(), orgid, "YOUR_APP_CODE");
    }

    @Override
    protected void postSuccess(Integer what, Object result) {
        switch (what) {
            case 24:
                ExListBean<QrCodeBean> qrCodeBeanExListBean = (ExListBean<QrCodeBean>) result;
                List<QrCodeBean> data1 = qrCodeBeanExListBean.getData();
                // Only the first QR entry is used; if none comes back, qrcodePop stays null and
                // the QR icon does nothing.
                if (data1 != null && !data1.isEmpty()) {
                    QrCodeBean qrCodeBean = data1.get(0);
                    qrcodePop = new QrcodePop(this, qrCodeBean);
                }
                Loader.dismiss();
                break;
            case 21:
                ExListBean<PrestoreBean> prestoreBeanExListBean = (ExListBean<PrestoreBean>) result;
                List<PrestoreBean> data = prestoreBeanExListBean.getData();
                // clear plus addAll keeps the instance the adapter was built with.
                prestoreBeanList.clear();
                prestoreBeanList.addAll(data);
                mAdapter.notifyDataSetChanged();
                Loader.dismiss();
                break;
            // No loader dismissal here; the loader shown for 22 or 23 closes when the follow-up 21
            // succeeds or fails.
            case 22:
            case 23:
                onPost(21, "http://www.api.example/jianzhumobile/mobile/", OrganizeApi.class, "getOrgStorageList", getAccessToken(), orgid, "YOUR_APP_CODE");
                break;
        }
    }

    @Override
    protected void postFail(Integer what, Integer statu, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    @Override
    protected void setTitleRightClick() {
        ContactActivity.intoContact(this, orgid);
    }

    @Override
    protected void setRightTwoClick() {
        if (qrcodePop != null) {
            qrcodePop.show();
        }
    }

    /**
     * The delete request is sent only if the user confirms the dialog; the loader is shown at that
     * point.
     */
    public void delOrgStorage(String id) {
        EdtOrTxtDialog.initByContet(this, "删除提示", "确定删除此预存成员吗").setOnSureListener((dialog, params) -> {
            Loader.show(this);
            onPost(22, "http://www.api.example/jianzhumobile/mobile/", OrganizeApi.class, "delOrgStorage", getAccessToken(), id, "YOUR_APP_CODE");
        });
    }

    /**
     * Adds a member to the current orgid without confirmation; its success triggers a list reload
     * through case 23.
     */
    public void addOrgStorage(String username, String phone) {
        Loader.show(this);
        onPost(23, "http://www.api.example/jianzhumobile/mobile/", OrganizeApi.class, "addOrgStorage", getAccessToken(), username, phone, orgid, "YOUR_APP_CODE");
    }
}
