/*
 * Shows a paged list of picture records for the current project organization, filtered by dates, a
 * grouping mode, plan ids and user ids. The filters live in fields that two kinds of event-bus
 * events overwrite before each reload from page 1, while load-more bumps page and fetches the next
 * chunk. Every request goes through loadData with tag 6026. postSuccess either replaces the list
 * on page 1 or appends to it, and postFail undoes a load-more page bump. initView starts no
 * request itself, so the list stays empty until an event arrives or the user loads more.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.event.ScreenPlanResultEvent;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.activity.progress.ScreenProgressActivity;
import com.vellefen.jianxunapp.module.project.adapter.progress.MoviePlanAdapter;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgPicRecordListInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@BindEventBus
public class MoviePlanFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.fly_screen)
    FrameLayout flyScreen;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MoviePlanAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so postSuccess edits it in place and then
     * tells the adapter to use it.
     */
    private List<OrgPicRecordListInfo> datas = new ArrayList<>();

    /**
     * Request filters. They start empty, KeyEvents reset them to empty, and a
     * ScreenPlanResultEvent fills them.
     */
    private String startTime = "";
    private String endTime = "";
    private String accordingTo = "";
    private String planIds = "";
    private String userIds = "";

    /**
     * One-based page number and page size, both sent to the server as decimal strings, e.g. "1"
     * and "20".
     */
    private int page = 1;
    private int count = 20;

    @Override
    protected void initView(View view) {
        adapter = new MoviePlanAdapter(datas);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh is off, so the layout only drives load-more; page 1 is fetched only when
        // an event resets page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is bumped before the request, and postFail steps it back if the request
                // fails.
                page += 1;
                loadData();
            }
        });

        ProjectHelper.getInstance().setAccessToken(getAccessToken());

        flyScreen.setOnClickListener(v -> goActivity(ScreenProgressActivity.class));
    }


    private void loadData() {
        Loader.show(mContext);
        // Argument order after the method name: token, app id, org id, start, end, grouping mode,
        // plan ids, user ids, page, page size.
        onPost(6026, "http://api.example/jianzhumobile/mobile/", ProgressApi.class, "getOrgPicRecordList",
                getAccessToken(), "YOUR_APP_ID", ProjectHelper.getInstance().getCurrentProjectOrgId(), startTime, endTime,
                accordingTo, planIds, userIds, page + "", count + "");
    }



    @Override
    protected void postSuccess(Integer key, Object result) {
        Loader.dismiss();

        switch (key) {
            case 6026:
                // The cast through Object lets the data be treated as a list of records whatever
                // getData is declared to return; the cast is unchecked.
                ExListBean<OrgPicRecordListInfo> orgPicRecordListInfoExListBean = (ExListBean<OrgPicRecordListInfo>) result;
                List<OrgPicRecordListInfo> list = (List<OrgPicRecordListInfo>) (Object) orgPicRecordListInfoExListBean.getData();
                // Page 1 means a fresh query, so old rows are dropped. For example, after a filter
                // change sets page to 1, the previous rows vanish instead of mixing with the new
                // ones.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    datas.clear();
                    datas.addAll(list);
                    adapter.replaceData(datas);
                } else {
                    refreshLayout.finishLoadMore();
                    // An empty later page ends paging: finishLoadMoreWithNoMoreData stops further
                    // load-more, and page keeps its bumped value.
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
        // Only a failed load-more is undone. For example, a failed request for page 3 sets page
        // back to 2, so the next load-more asks for 3 again; a failed page-1 request leaves page
        // at 1.
        if (page > 1) {
            page -= 1;
            refreshLayout.finishLoadMore();
        }
        LogUtils.Ao(msg);
        // An empty message falls back to the generic network-error text.
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }


    @Override
    public void onEventBus(Object event) {
        super.onEventBus(event);
        if (event instanceof KeyEvents) {
            KeyEvents keyEvent = (KeyEvents) event;
            String key = keyEvent.getmKeys();
            switch (key) {
                // All three keys clear every filter and reload page 1; the labels in tvName and
                // tvDate are not changed here.
                case "add_progress_success":
                case "change_org":
                case "delete_pic_success":
                    startTime = "";
                    endTime = "";
                    accordingTo = "";
                    planIds = "";
                    userIds = "";
                    page = 1;
                    loadData();
                    break;
            }
        } else if (event instanceof ScreenPlanResultEvent) {
            ScreenPlanResultEvent screenPlanResultEvent = (ScreenPlanResultEvent) event;
            accordingTo = screenPlanResultEvent.getAccordingTo();
            // Mode "0" shows the project-name label, "1" the host label, and any other value the
            // co-host label.
            tvName.setText(accordingTo.equals("0") ? "按工程名称" : accordingTo.equals("1") ? "按主办人" : "按协办人");
            // With no end date only the start date is shown; otherwise the text reads "start ~
            // end".
            if (TextUtils.isEmpty(screenPlanResultEvent.getEndDate())) {
                tvDate.setText(screenPlanResultEvent.getStartDate());
            } else {
                tvDate.setText(screenPlanResultEvent.getStartDate() + " ~ " + screenPlanResultEvent.getEndDate());
            }
            startTime = screenPlanResultEvent.getStartDate();
            endTime = screenPlanResultEvent.getEndDate();
            accordingTo = screenPlanResultEvent.getAccordingTo();
            planIds = screenPlanResultEvent.getPlanIds();
            userIds = screenPlanResultEvent.getUserIds();
            // Resetting to the first page makes postSuccess replace the rows instead of appending
            // the filtered results to the old ones.
            page = 1;
            loadData();


        }
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_movie_plan;
    }
}
