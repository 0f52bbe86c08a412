/*
 * Help screen with two lists: product-introduction columns in a three-column grid (request 18) and
 * hot questions in a vertical list (request 19). Each list is shared with its adapter, and each
 * reply replaces the matching list in full. Tapping an item of type 1 or 4 opens
 * MediaPlayActivity; a column passes its id as the second argument and a question passes its id as
 * the third. Both requests start together and their replies may come back in either order, each
 * routed by its request code.
 */
package com.vellefen.jianxunapp.module.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.my.adapter.HelpColumAdapter;
import com.vellefen.jianxunapp.module.my.adapter.HelpFetchAdapter;
import com.vellefen.jianxunapp.module.my.api.MyApi;
import com.vellefen.jianxunapp.module.my.bean.FetchBean;
import com.vellefen.jianxunapp.module.my.bean.SubColumBean;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {


    @BindView(R.id.help_preduct)
    RecyclerView helpPreduct;
    @BindView(R.id.help_faq)
    RecyclerView helpFaq;
    private HelpColumAdapter columAdapter;
    private HelpFetchAdapter fetchAdapter;
    /**
     * Backing list of the column grid; the adapter holds this same list.
     */
    private List<SubColumBean> subColumBeans = new ArrayList<>();
    /**
     * Backing list of the question list, shared with fetchAdapter in the same way.
     */
    private List<FetchBean> fetchBeans = new ArrayList<>();

    public static void intoHelp(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        setTitleTxt("帮助中心");
        // Must run before initListener, which registers listeners on the adapters created here.
        initview();
        initListener();
    }

    private void initview() {
        columAdapter = new HelpColumAdapter(R.layout.item_attach, subColumBeans);
        fetchAdapter = new HelpFetchAdapter(R.layout.item_attach, fetchBeans);
        // Three columns per row.
        helpPreduct.setLayoutManager(new GridLayoutManager(this, 3));
        helpFaq.setLayoutManager(new LinearLayoutManager(this));
        helpPreduct.setAdapter(columAdapter);
        helpFaq.setAdapter(fetchAdapter);
    }

    private void initListener() {
        columAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only types 4 and 1 open a player; taps on any other type do nothing.
                if (subColumBeans.get(i).getType() == 4 || subColumBeans.get(i).getType() == 1) {
                    // The column id goes in the second slot and the third stays empty.
                    MediaPlayActivity.intoMediaPlay(getBaseContext(), subColumBeans.get(i).getId(), "", subColumBeans.get(i).getType());
                }

            }
        });

        fetchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (fetchBeans.get(i).getType() == 4 || fetchBeans.get(i).getType() == 1) {
                    // Here the second slot is empty and the question id goes in the third.
                    MediaPlayActivity.intoMediaPlay(getBaseContext(), "", fetchBeans.get(i).getId(), fetchBeans.get(i).getType());
                }
            }
        });
        // Sent without showing the loader; the reply lands in case 18.
        onPost(18, "http://api.example/jianzhumobile/mobile/", MyApi.class, "subColumn", "productIntroduce", getAccessToken(), "YOUR_APP_KEY");
        // Fetches hot questions with three flag arguments; the reply lands in case 19.
        onPost(19, "http://api.example/jianzhumobile/mobile/", MyApi.class, "fetchList", "hotQuestion", "Y", "Y", "N", getAccessToken(), "YOUR_APP_KEY");
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        switch (requestCode) {
            case 18:
                // Clearing first means a null or empty reply leaves the grid empty rather than
                // stale.
                subColumBeans.clear();
                ExListBean exListBean = (ExListBean) result;
                List<SubColumBean> columBeans = exListBean.getData();
                if (columBeans != null && !columBeans.isEmpty())
                    subColumBeans.addAll(columBeans);
                columAdapter.notifyDataSetChanged();
                break;
            case 19:
                // The same replace-in-full rule as case 18, applied to the question list.
                fetchBeans.clear();
                ExListBean exListBean1 = (ExListBean) result;
                List<FetchBean> fetchs = exListBean1.getData();
                if (fetchs != null && !fetchs.isEmpty())
                    fetchBeans.addAll(fetchs);
                fetchAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer status, String msg) {
        Loader.dismiss();
        // A failure for either request keeps that list's current rows and only logs the message
        // and shows it as a toast.
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }
}
