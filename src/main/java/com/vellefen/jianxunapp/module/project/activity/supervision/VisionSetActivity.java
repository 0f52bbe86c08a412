/*
 * Shows the templates for one organisation and project in a vertical list, lets the user open
 * template creation, and renames a template through a dialog. The org and project ids come from
 * the launching intent and are reused for every request. Each resume fetches the list under
 * request code 113. A rename posts under code 127, and its success triggers that same fetch again,
 * so the list refreshes both after edits and after returning from another screen. Results and
 * failures come back through the base class's postSuccess and postFail callbacks.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.vellefen.jianxunapp.module.project.adapter.VisionSetAdapter;
import com.vellefen.jianxunapp.module.project.api.VisionApi;
import com.vellefen.jianxunapp.module.project.bean.vision.TempBean;

import java.util.ArrayList;
import java.util.List;

public class VisionSetActivity extends BaseActivity {
    private static final String ORGID = "ORGID";
    private static final String PROID = "PROID";
    private List<TempBean> beanList = new ArrayList<>();
    private VisionSetAdapter mAdapter;

    @BindView(R.id.vss_add)
    ImageView vssAdd;
    @BindView(R.id.vss_rv)
    RecyclerView vssRv;
    private String orgid;
    private String proid;


    /**
     * Starts this screen with the two ids as extras; the new-task flag lets a context that is not
     * an activity launch it.
     */
    public static void intoVisionSet(Context context, String orgid, String proid) {
        Intent intent = new Intent(context, VisionSetActivity.class);
        intent.putExtra(ORGID, orgid);
        intent.putExtra(PROID, proid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visionset);
        ButterKnife.bind(this);
        setTitleTxt("模版设置");
        initView();
    }

    private void initView() {
        orgid = getIntent().getStringExtra(ORGID);
        proid = getIntent().getStringExtra(PROID);
        vssRv.setLayoutManager(new LinearLayoutManager(this));
        // A null or empty project id is passed to the adapter as an empty string.
        mAdapter = new VisionSetAdapter(this, StringUtils.isEmpty(proid) ? "" : proid, beanList, R.layout.item_visionset);
        vssRv.setAdapter(mAdapter);
        vssAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateTempActivity.intoCreateTemp(getBaseContext(), orgid);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, so templates added elsewhere appear without any
        // extra wiring.
        onPost(113, "http://www.supervision-host.example/jianzhumobile/mobile/", VisionApi.class, "getAddTempList",
                getAccessToken(), orgid, proid, "YOUR_APP_TOKEN");
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        Loader.dismiss();
        switch (requestCode) {
            case 113:
                ExListBean<TempBean> expenselistbean = (ExListBean<TempBean>) result;
                List<TempBean> temlist = expenselistbean.getData();
                // A null or empty reply keeps the rows already shown rather than clearing them.
                if (temlist != null && temlist.size() > 0) {
                    beanList.clear();
                    beanList.addAll(temlist);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Code 127 is the rename reply; instead of updating one row, it reloads the whole list
            // under 113.
            case 127:
                onPost(113, "http://www.supervision-host.example/jianzhumobile/mobile/", VisionApi.class, "getAddTempList",
                        getAccessToken(), orgid, proid, "YOUR_APP_TOKEN");
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer error, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        // Falls back to a generic network message when the server gives no text.
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    /**
     * Opens a one-field dialog prefilled with the template's current name; only non-empty input is
     * sent, keyed by the template's id.
     */
    public void changeName(final TempBean bean) {
        EdtOrTxtDialog.initByOneEdthasTxt(this, "修改日志名称", "请填写日志名称", bean.getExtendName())
                .setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                    @Override
                    public void onEditContent(String contentA, String contentB) {
                        if (!TextUtils.isEmpty(contentA)) {
                            // The loader shown here is dismissed in both postSuccess and postFail.
                            Loader.show(VisionSetActivity.this);
                            onPost(127, "http://www.supervision-host.example/jianzhumobile/mobile/", VisionApi.class, "editExtendName", getAccessToken()
                                    , orgid, bean.getId(), contentA, "YOUR_APP_TOKEN");
                        } else {
                            ToastUtils.showShortToast("请输入新的日志名称");
                        }
                    }
                });
    }


}
