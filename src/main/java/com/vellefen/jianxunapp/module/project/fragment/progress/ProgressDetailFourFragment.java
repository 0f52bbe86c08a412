/*
 * Shows a paged list of lag-affect entries for one plan and lets a caller submit a new entry
 * through sendData. The plan id arrives in the arguments that startFragment sets, and initView
 * fetches page 1 only when that id is non-empty. List requests use tag 6022 and submits use tag
 * 6023. postSuccess turns a successful submit into a reload from page 1 so the new entry appears.
 * postFail steps page back only for a failed list request, so a failed submit leaves paging
 * untouched.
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
import com.vellefen.jianxunapp.module.project.adapter.progress.LagAffectListAdapter;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.LagAffectListInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ProgressDetailFourFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private LagAffectListAdapter adapter;
    private String planId;

    private int page = 1;
    private int pageCount = 20;

    private List<LagAffectListInfo> datas = new ArrayList<>();

    /**
     * Use this factory rather than the bare constructor, because initView reads planId from the
     * arguments it sets.
     */
    public static ProgressDetailFourFragment startFragment(String planId){
        ProgressDetailFourFragment fragment = new ProgressDetailFourFragment ();
        Bundle b = new Bundle();
        b.putString("planId", planId);

        fragment.setArguments(b);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(View view) {
        adapter = new LagAffectListAdapter(datas);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                loadData();
            }
        });

        // A null or empty id skips the first load and leaves the list empty; load-more would still
        // post requests with that id.
        planId = getArguments().getString("planId");
        if (!TextUtils.isEmpty(planId)){
            loadData();
        }
    }

    /**
     * Posts the text for the stored planId and the current org. The loader stays up until
     * postSuccess or postFail runs.
     */
    public void sendData(String content) {
        Loader.show(mContext);
        onPost(6023, "http://api.example/jianzhumobile/mobile/", ProgressApi.class, "addLagAffect", getAccessToken(), "YOUR_APP_ID", planId, ProjectHelper.getInstance().getCurrentProjectOrgId(), content);
    }

    private void loadData(){
        Loader.show(mContext);
        // Paging is one-based with a page size of 20, both sent as strings.
        onPost(6022, "http://api.example/jianzhumobile/mobile/", ProgressApi.class, "getLagAffectList", getAccessToken(), "YOUR_APP_ID", planId, page + "", pageCount + "");
    }


    @Override
    protected void postSuccess(Integer key, Object result) {
        Loader.dismiss();
        switch (key){
            case 6023:
                // after submitting, reload from the first page
                page = 1;
                loadData();
                ToastUtils.showShortToast("提交成功");
                break;
            case 6022:
                ExListBean<LagAffectListInfo> lagAffectListExListBean = (ExListBean<LagAffectListInfo>) result;
                List<LagAffectListInfo> list = (List<LagAffectListInfo>) (Object) lagAffectListExListBean.getData();
                // Page 1 replaces all rows, which is how a reload after a submit shows the full
                // first page again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    datas.clear();
                    datas.addAll(list);
                    adapter.replaceData(datas);
                } else {
                    refreshLayout.finishLoadMore();
                    // An empty later page stops further load-more, and page keeps its bumped
                    // value.
                    if (list != null && list.size() > 0) {
                        datas.addAll(list);
                        adapter.setNewData(datas);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                break;
        }
    }

    @Override
    protected void postFail(Integer closeTag, Integer errTag, String msg) {
        Loader.dismiss();
        // Integer.valueOf with equals compares by value, so a boxed closeTag of 6022 matches. For
        // example, a failed page-2 fetch sets page back to 1.
        if (Integer.valueOf(6022).equals(closeTag) && page > 1) {
            page -= 1;
            refreshLayout.finishLoadMore();
        }
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg)?"网络异常":msg);
    }

    @Override
    protected int getContentView() {
        // This layout must contain the recycler_view and refresh_layout ids that the binding looks
        // up.
        return R.layout.fragment_progress_detail_three;
    }
}
