/*
 * Shows a plan's lag causes in a list that grows page by page, and submits new causes. initView
 * loads page 1 under tag 6022 when a plan id is present, and each load-more raises page before it
 * requests. sendData posts a reason under tag 6023. When that succeeds, page goes back to 1 and
 * the list reloads, so the new entry shows up in a fresh first page.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.adapter.progress.LagCauseListAdapter;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.LagCauseListInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ProgressDetailThreeFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private LagCauseListAdapter adapter;
    private List<LagCauseListInfo> datas = new ArrayList<>();
    private String planId;
    /**
     * Page 1 means the reply replaces the list, and any higher page means it is appended.
     */
    private int page=1;
    /**
     * Page size sent with each list request.
     */
    private int count =20;

    public static ProgressDetailThreeFragment startFragment(String planId) {
        ProgressDetailThreeFragment fragment = new ProgressDetailThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("planId", planId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the adapter over datas with pull-to-refresh off, then loads page 1 only if planId is
     * not empty.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(View view) {
        adapter = new LagCauseListAdapter(datas);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });
        planId = getArguments().getString("planId");
        if (!TextUtils.isEmpty(planId)) {
            loadData();
        }
    }

    /**
     * Sends reason with planId and the current project organisation. It needs initView to have run
     * so that planId is set.
     */
    public void sendData(String reason) {
        Loader.show(mContext);
        onPost(6023, "http://www.api-host.example/jianzhumobile/mobile/", ProgressApi.class, "addLagCause",
                getAccessToken(), "YOUR_APP_KEY", planId,
                ProjectHelper.getInstance().getCurrentProjectOrgId(), reason);
    }

    private void loadData() {
        Loader.show(mContext);
        onPost(6022, "http://www.api-host.example/jianzhumobile/mobile/", ProgressApi.class, "getLagCauseList",
                getAccessToken(), "YOUR_APP_KEY", planId,
                page + "", count + "");
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_progress_detail_three;
    }

    @Override
    protected void postSuccess(Integer what, Object o) {
        Loader.dismiss();
        switch (what) {
            case 6022:
                // Page 1 replaces the list, and a null result empties it. Later pages append, and
                // an empty or null page marks the end without changing page.
                List<LagCauseListInfo> dataBeans = ((ExListBean) o).getData();
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    datas.clear();
                    if (dataBeans != null) {
                        datas.addAll(dataBeans);
                    }
                    adapter.replaceData(datas);
                } else {
                    refreshLayout.finishLoadMore();
                    if (dataBeans != null && dataBeans.size() > 0) {
                        datas.addAll(dataBeans);
                        adapter.setNewData(datas);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                break;
            case 6023:
                // Setting page to 1 before loadData sends the reply down the replace branch.
                page = 1;
                loadData();
                ToastUtils.showShortToast("提交成功");
                break;
            default:
                break;
        }
    }

    @Override
    protected void postFail(Integer what, Integer errorCode, String message) {
        Loader.dismiss();
        LogUtils.Ao(message);
        // what is checked for null before unboxing. Only a failed load-more rolls back: if page 4
        // fails, page returns to 3 and the next pull asks for 4 again.
        if (what != null && what == 6022 && page > 1) {
            page--;
            refreshLayout.finishLoadMore();
        }
        ToastUtils.showShortToast(StringUtils.isEmpty(message) ? "网络异常" : message);
    }
}
