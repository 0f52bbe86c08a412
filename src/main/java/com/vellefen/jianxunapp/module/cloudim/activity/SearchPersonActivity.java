/*
 * Shows the results of a user search in a list. search posts a request tagged 80 through the base
 * activity's onPost, and the base class answers through postSuccess or postFail. Both callbacks
 * rewrite the shared beanList that initView gave to the adapter, refresh the adapter, and show the
 * empty-state text when the list ends up empty. The loading dialog that search shows is dismissed
 * in either callback.
 */
package com.vellefen.jianxunapp.module.cloudim.activity;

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
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.cloudim.adapter.SearchPersonAdapter;
import com.vellefen.jianxunapp.module.cloudim.api.ImApi;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonActivity extends BaseActivity {

    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_contact_none)
    TextView tvContactNone;
    /**
     * Cleared and refilled in place, never reassigned, because this same list object is the one
     * passed to the adapter in initView.
     */
    private List<UserBean> beanList = new ArrayList<>();
    private SearchPersonAdapter personAdapter;

    public static void intoSearchPerson(Context context) {
        Intent intent = new Intent(context, SearchPersonActivity.class);
        // NEW_TASK lets callers pass a context that is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        setTitleTxt("查询用户");
        initView();

    }

    private void initView() {
        personAdapter = new SearchPersonAdapter(this, beanList);
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        rvContact.setAdapter(personAdapter);
    }

    @Override
    protected void postSuccess(Integer tag, Object obj) {
        // Tag 80 is the tag that search sends; replies for any other tag are ignored here.
        if (tag == 80) {
            Loader.dismiss();
            ExListBean<UserBean> beanExListBean = (ExListBean<UserBean>) obj;
            List<UserBean> userBeanList = beanExListBean.getData();
            // A null data list from the server still clears the old results, so the empty-state
            // text becomes visible.
            beanList.clear();
            if (userBeanList != null) {
                beanList.addAll(userBeanList);
            }
            personAdapter.notifyDataSetChanged();
            tvContactNone.setVisibility(beanList.size() < 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void postFail(Integer code, Integer tag, String errorMsg) {
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        // On failure the previous results are dropped as well, so the list never keeps rows from
        // an earlier search.
        beanList.clear();
        personAdapter.notifyDataSetChanged();
        tvContactNone.setVisibility(beanList.size() < 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * key is sent as the search text without trimming or an empty check.
     */
    public void search(String key) {
        Loader.show(this);
        onPost(80, "https://www.app-backend.example/jianzhumobile/mobile/", ImApi.class, "searchUserList", getAccessToken(), key, "YOUR_PLATFORM_ID");
    }
}
