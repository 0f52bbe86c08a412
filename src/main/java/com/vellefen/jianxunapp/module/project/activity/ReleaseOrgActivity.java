/*
 * Lets a user look up companies by name and manage links between the organization passed in as
 * "orgId" and those companies: apply to link, cancel a pending application, or ask to leave. Two
 * lists share one row adapter type: the linked-company list and a search-result list shown in a
 * collapsible panel. Every server call goes through onPost with a numeric code, and postSuccess
 * uses that same code to decide how to refresh the lists or which dialog to show. The search term
 * is kept in a field so that resume and each completed action can repeat the last search.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.CommonDialog;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.project.adapter.ReleaseOrgAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.ReleaseOrganizeInfo;

import java.util.ArrayList;
import java.util.List;

public class ReleaseOrgActivity extends BaseActivity {
    private static final String BASE_URL = "http://www.api-host.example/jianzhumobile/mobile/";
    private static final String HTTP_ID = "YOUR_APP_ID";

    @BindView(R.id.recycle_view)
    VerticalRecycleView recycleView;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.lly_search)
    LinearLayout llySearch;
    @BindView(R.id.recycle_view_search)
    VerticalRecycleView recycleViewSearch;
    private ReleaseOrgAdapter adapter;
    private ReleaseOrgAdapter adapterSearch;
    /**
     * The adapters are built around these exact list objects, so replies refill them in place with
     * clear and addAll; assigning a new list here would leave the adapters showing the old one.
     */
    private List<ReleaseOrganizeInfo> datas = new ArrayList<>();
    private List<ReleaseOrganizeInfo> datasSearch = new ArrayList<>();
    /**
     * Stays null when the intent carries no extras, and is then passed as null to every request
     * that uses it.
     */
    private String orgId;
    /**
     * Last term submitted with the search button; only that button sets it, and searchOrg reads it
     * again on resume and after apply, cancel or leave replies.
     */
    private String companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_org);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        setTitleTxt("关联公司");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orgId = bundle.getString("orgId");
        }
        adapter = new ReleaseOrgAdapter(R.layout.item_release_org, datas);
        adapterSearch = new ReleaseOrgAdapter(R.layout.item_release_org, datasSearch);
        recycleView.setAdapter(adapter);
        recycleViewSearch.setAdapter(adapterSearch);
        recycleView.setNestedScrollingEnabled(false);
        recycleViewSearch.setNestedScrollingEnabled(false);
        adapter.setOnClickOperationListener(new ReleaseOrgAdapter.OnClickOperationListener() {
            @Override
            public void onClickRelieve(String id, String name) {
                relieveOrg(id, name);
            }

            @Override
            public void onClickApply(ReleaseOrganizeInfo info) {
                // A row whose status is "5" leads to the cancel-application dialog; any other
                // status posts an apply request (code 102) for this organization and the tapped
                // company.
                if (info.getStatus().equals("5")) {
                    cancelApplyOrg(info.getCompanyId());
                } else {
                    onPost(102, BASE_URL, OrganizeApi.class, "applyRelateCompany", getAccessToken(), orgId, info.getCompanyId(), HTTP_ID);
                }

            }
        });
        // The search list gets the same handlers, so a row behaves the same whichever list it
        // appears in.
        adapterSearch.setOnClickOperationListener(new ReleaseOrgAdapter.OnClickOperationListener() {
            @Override
            public void onClickRelieve(String id, String name) {
                relieveOrg(id, name);
            }

            @Override
            public void onClickApply(ReleaseOrganizeInfo info) {
                if (info.getStatus().equals("5")) {
                    cancelApplyOrg(info.getCompanyId());
                } else {
                    onPost(102, BASE_URL, OrganizeApi.class, "applyRelateCompany", getAccessToken(), orgId, info.getCompanyId(), HTTP_ID);
                }

            }
        });
        tvSearch.setOnClickListener(v -> {
            // The term is stored before the empty check, so an empty submission also clears it and
            // the next resume hides the search panel.
            companyName = editSearch.getText().toString().trim();
            if (TextUtils.isEmpty(companyName)) {
                ToastUtils.showShortToast("请输入");
            } else {
                searchOrg();
            }
        });
    }

    /**
     * Both lists reload on every resume, so returning from another screen shows current state; the
     * loader is dismissed by the related-list reply (code 100) or by a failure.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Loader.show(this);
        searchOrg();
        getRelatedOrgList();
    }

    private void searchOrg() {
        // With no term, no request is made and the result panel is hidden; otherwise the reply
        // arrives as code 101.
        if (TextUtils.isEmpty(companyName)) {
            llySearch.setVisibility(View.GONE);
        } else {
            onPost(101, BASE_URL, OrganizeApi.class, "searchCompany", getAccessToken(), orgId, companyName, "1", "999", HTTP_ID);
        }
    }

    private void getRelatedOrgList() {
        onPost(100, BASE_URL, OrganizeApi.class, "getRelatedCompanyList", getAccessToken(), orgId, "1", "999", HTTP_ID);
    }

    private void cancelApplyOrg(String id) {
        // Only dialog position 1 sends the cancel request (code 103); any other position sends
        // nothing.
        CommonDialog dialog = new CommonDialog(mContext, "提醒", "确定要取消申请关联吗？取消后对方将收不到申请验证。", (position) -> {
            if (position == 1) {
                onPost(103, BASE_URL, OrganizeApi.class, "cancelApplyCompany", getAccessToken(), orgId, id, HTTP_ID);
            }
        });
        dialog.show();
    }

    private void relieveOrg(String companyId, String name) {
        // Posts code 104 with only the company id, without the organization id and without a
        // confirmation step.
        onPost(104, BASE_URL, OrganizeApi.class, "applyReleaseCompany", getAccessToken(), companyId, HTTP_ID);
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        super.postSuccess(requestCode, result);
        switch (requestCode) {
            case 100:
                Loader.dismiss();
                ExListBean bean = (ExListBean) result;
                List<ReleaseOrganizeInfo> temp = bean.getData();
                // An empty or null reply leaves the previous rows on screen; rows are replaced
                // only when at least one company comes back.
                if (null != temp && temp.size() > 0) {
                    datas.clear();
                    datas.addAll(temp);
                    adapter.setReleased(false);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 101:
                bean = (ExListBean) result;
                temp = bean.getData();
                // A non-empty reply opens the result panel and hides the empty tip; an empty or
                // null one hides the panel and shows the tip, keeping the old rows in the hidden
                // list.
                if (null != temp && temp.size() > 0) {
                    llySearch.setVisibility(View.VISIBLE);
                    tvEmptyTip.setVisibility(View.GONE);
                    datasSearch.clear();
                    datasSearch.addAll(temp);
                    adapterSearch.notifyDataSetChanged();
                } else {
                    llySearch.setVisibility(View.GONE);
                    tvEmptyTip.setVisibility(View.VISIBLE);
                }
                break;
            case 102:
                // Repeating the last search refreshes the rows' status; the dialog's callback does
                // nothing.
                searchOrg();
                CommonDialog dialog = new CommonDialog(mContext, "发送成功", "申请关联请求已发送，请耐心等待公司管理员通过验证。", true, (index) -> {
                });
                dialog.show();
                break;
            case 103:
                searchOrg();
                ToastUtils.showShortToast("取消关联成功");
                break;
            case 104:
                // Leaving affects both lists, so both are requested again.
                searchOrg();
                getRelatedOrgList();
                CommonDialog releasedTip = new CommonDialog(mContext, "发送成功", "申请退出请求已发送，请耐心等待公司管理员通过验证。", true, (position -> {

                }));
                releasedTip.show();
                break;
        }

    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
        // Dismisses the loader for any failed request, including ones that never showed it, and
        // falls back to a generic message when the server sends none.
        Loader.dismiss();
        ToastUtils.showShortToast(TextUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }
}
