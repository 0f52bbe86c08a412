/*
 * Shows the duty assignments of an organization's members and lets the user edit them. The
 * organization id from the intent drives request 205, which fills beanList for the adapter.
 * Tapping a row opens AddWorkPop with that member's id, current remark and the isCharge flag. The
 * pop's button sends request 200 to save, and a successful save sends 205 again, so the list
 * always shows the server's data rather than a local edit.
 */
package com.vellefen.jianxunapp.module.project.activity.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.adapter.DivisionAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.org.DivisionBean;
import com.vellefen.jianxunapp.module.project.pop.AddWorkPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 职能分工
 */
public class DivisionActivity extends BaseActivity {

    /**
     * Intent extra keys shared by intoDivision() and initview().
     */
    private static final String ORGID = "ORGID";
    private static final String ISCHARGE = "ISCHARGE";
    @BindView(R.id.division_rv)
    RecyclerView divisionRv;

    /**
     * Backs the adapter; it is cleared and refilled on every 205 response.
     */
    private List<DivisionBean> beanList = new ArrayList<DivisionBean>();
    private DivisionAdapter adapter;
    private AddWorkPop workPop;

    /**
     * Kept so the list can be reloaded after each save.
     */
    private String orgid;


    public static void intoDivision(Context content, String orgId, boolean ischarge) {
        Intent it = new Intent(content, DivisionActivity.class);
        it.putExtra(ORGID, orgId);
        it.putExtra(ISCHARGE, ischarge);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        content.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division);
        ButterKnife.bind(this);
        setTitleTxt("职能分工");

        initview();
    }

    private void initview() {
        orgid = getIntent().getStringExtra(ORGID);
        // Defaults to false when the extra is absent, and is final so the click listener can
        // capture it.
        final boolean isCharge = getIntent().getBooleanExtra(ISCHARGE, false);

        adapter = new DivisionAdapter(beanList, R.layout.item_division);
        divisionRv.setLayoutManager(new LinearLayoutManager(this));
        divisionRv.setAdapter(adapter);
        adapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String remark = beanList.get(position).getRemark();
                String orgMemberId = beanList.get(position).getOrgMemberId();
                // An empty remark is replaced by a fallback label before it is shown in the pop.
                if (TextUtils.isEmpty(remark)) {
                    remark = "暂无分工";
                }
                addWork(orgMemberId, remark, isCharge);
            }
        });

        // The pop reports the entered text and the member id, which become the save request's
        // parameters.
        workPop = new AddWorkPop(this, new AddWorkPop.OnBtnClickListener() {
            @Override
            public void OnBtnClick(String fzr, String orgMemberId) {
                onPost(200, "http://www.backend.example/jianzhumobile/mobile/", OrganizeApi.class, "saveOrUpdateFunctional"
                        , getAccessToken(), orgMemberId, fzr, "YOUR_APP_SIGN");
            }
        });

        onPost(205, "http://www.backend.example/jianzhumobile/mobile/", OrganizeApi.class, "functionalList"
                , getAccessToken(), orgid, "YOUR_APP_SIGN");

    }

    @Override
    protected void postSuccess(Integer postAction, Object object) {
        switch (postAction) {
            case 205:
                ExListBean bean = (ExListBean) object;
                List<DivisionBean> beans = bean.getData();
                beanList.clear();
                // Null or empty data leaves the list cleared, so the adapter shows no rows.
                if (beans != null && beans.size() > 0) {
                    beanList.addAll(beans);
                }
                adapter.notifyDataSetChanged();
                break;
            case 200:
                // After a save, the whole list is fetched again instead of updating the row
                // locally.
                onPost(205, "http://www.backend.example/jianzhumobile/mobile/", OrganizeApi.class, "functionalList"
                        , getAccessToken(), orgid, "YOUR_APP_SIGN");
                break;
        }
    }

    @Override
    protected void postFail(Integer postAction, Integer errorCode, String errorInfo) {
        // A failure of either request leaves beanList unchanged and only shows a toast, using a
        // generic network-error text when errorInfo is empty.
        Loader.dismiss();
        LogUtils.Ao(errorInfo);
        ToastUtils.showShortToast(StringUtils.isEmpty(errorInfo)?"网络异常":errorInfo);
    }

    /**
     * The first argument receives the member id from the item click.
     */
    public void addWork(String divisionId, String fzr, boolean isCharge) {
        workPop.show(divisionId, fzr, isCharge);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the pop if it is still showing when the activity is destroyed.
        if (workPop != null && workPop.isShowing()) {
            workPop.dismiss();
        }

    }
}
