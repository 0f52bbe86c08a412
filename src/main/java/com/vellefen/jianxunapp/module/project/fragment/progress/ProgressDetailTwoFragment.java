/*
 * Shows a plan's progress pictures in a flexbox grid and opens a full-screen preview when one is
 * tapped. datas feeds the adapter and always ends with one empty item; tempDatas holds only the
 * pictures and feeds the preview. The adapter's add callback opens PublishProgressActivity for the
 * plan. An add_progress_success event reloads the whole list.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.activity.progress.ImageLookActivity;
import com.vellefen.jianxunapp.module.project.activity.progress.PublishProgressActivity;
import com.vellefen.jianxunapp.module.project.adapter.progress.PlanPicListAdapter;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.PlanPicPostListInfo;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

@BindEventBus
public class ProgressDetailTwoFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PlanPicListAdapter adapter;
    private String planId;
    private List<PlanPicPostListInfo> datas = new ArrayList<>();
    /**
     * The pictures without the trailing empty item; because that item is last, an index in datas
     * means the same picture here.
     */
    private List<PlanPicPostListInfo> tempDatas = new ArrayList<>();
    @BindView(R.id.lly_layout)
    LinearLayout llyLayout;
    private String planName;

    public static ProgressDetailTwoFragment startFragment(String planId,String planName) {
        ProgressDetailTwoFragment fragment = new ProgressDetailTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("planId", planId);
        bundle.putString("planName", planName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // An empty item goes in before any data, so while loading the grid shows only that item.
        PlanPicPostListInfo planPicPostListInfo = new PlanPicPostListInfo();
        datas.add(planPicPostListInfo);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        adapter = new PlanPicListAdapter(datas);
        adapter.setOnItemClickListener((adapter1, view1, position) ->
        {
            // Before the preview opens, screen bounds are recorded on the items from the first
            // visible one onward. tempDatas holds the same objects, so the preview sees those
            // bounds, and position indexes it directly.
            computeBoundsBackward(manager, datas, manager.findFirstVisibleItemPosition());
            GPreviewBuilder.from((Activity) mContext)
                    .to(ImageLookActivity.class)
                    .setFullscreen(true)
                    .setData(tempDatas)
                    .setCurrentIndex(position)//当前预览图片的index
                    .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                    .start();
                });
        adapter.setOnClickAddListener(new PlanPicListAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd() {
                Bundle bundle = new Bundle();
                // The publish screen gets the plan id and name, with isSelectName false and
                // isSelectDate true.
                bundle.putBoolean("isSelectName", false);
                bundle.putString("planId", planId);
                bundle.putString("planName", planName);
                bundle.putBoolean("isSelectDate", true);
                goActivity(PublishProgressActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        planId = getArguments().getString("planId");
        planName = getArguments().getString("planName");
        // With no planId nothing loads, and only the empty item shows.
        if (!TextUtils.isEmpty(planId)) {
            loadData();
        }
    }

    /**
     * For each position from firstCompletelyVisiblePos to the end, stores the global visible
     * rectangle of that item's iv_img. Items with no current view get an all-zero Rect, and
     * positions before the start keep the bounds they had.
     */
    private void computeBoundsBackward(FlexboxLayoutManager manager, List<PlanPicPostListInfo> mDatas, int firstCompletelyVisiblePos) {
        for (int i = firstCompletelyVisiblePos; i < mDatas.size(); i++) {
            Rect bounds = new Rect();
            View itemView = manager.findViewByPosition(i);
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.iv_img);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mDatas.get(i).setBounds(bounds);
        }
    }

    private void loadData() {
        Loader.show(mContext);
        // Requests all picture posts for the plan in the current project organisation under tag
        // 6017; this list has no paging.
        onPost(6017, "http://www.api-host.example/jianzhumobile/mobile/", ProgressApi.class, "getPlanPicPostList", getAccessToken(),
                "YOUR_APP_KEY", planId, ProjectHelper.getInstance().getCurrentProjectOrgId());
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_progress_detail_two;
    }

    @Override
    protected void postSuccess(Integer what, Object o) {
        Loader.dismiss();
        if (what == 6017) {
            List<PlanPicPostListInfo> dataBeans = ((ExListBean) o).getData();
            datas.clear();
            // The pictures are copied into tempDatas before the empty item is appended, so only
            // datas gets it, and both lists share the same picture objects.
            tempDatas.clear();
            tempDatas.addAll(dataBeans);
            dataBeans.add(new PlanPicPostListInfo());
            datas.addAll(dataBeans);
            adapter.notifyDataSetChanged();
            // The size includes the empty item. One picture gives 2 and aligns items to the start,
            // while two pictures give 3 and centre them.
            if (datas.size() > 2) {
                llyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                llyLayout.setGravity(Gravity.START);
            }
        }
    }

    @Override
    protected void postFail(Integer what, Integer errorCode, String message) {
        Loader.dismiss();
        LogUtils.Ao(message);
        // On failure the current list stays, and only the server message or a fixed fallback text
        // is shown.
        ToastUtils.showShortToast(StringUtils.isEmpty(message) ? "网络异常" : message);
    }

    @Override
    public void onEventBus(Object event) {
        super.onEventBus(event);
        if (event instanceof KeyEvents) {
            // Only a KeyEvents with the key add_progress_success triggers a full reload.
            if (((KeyEvents) event).getmKeys().equals("add_progress_success")) {
                loadData();
            }
        }
    }
}
