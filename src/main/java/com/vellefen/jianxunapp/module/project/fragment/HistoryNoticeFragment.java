/*
 * Lists past meetings one page at a time (20 per page) and keeps a single page request in flight.
 * reload resets to page 1 and calls getData. If a request is already running, reload only sets
 * reloadPending. When that request ends, loaded starts the waiting reload and the late result is
 * dropped. Further pages load when the user scrolls down to the last row while pages remain.
 * Filters arrive over EventBus as JSON and are used by the next request. Totals from each reply
 * are posted back on EventBus as a FilterEvent.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.FilterEvent;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.activity.notice.AddNoticeActivity;
import com.vellefen.jianxunapp.module.project.adapter.notice.NoticeAdapter;
import com.vellefen.jianxunapp.module.project.api.NoticeApi;
import com.vellefen.jianxunapp.module.project.bean.notice.MeetFilterBean;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeListBean;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeMainBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史会议
 */

public class HistoryNoticeFragment extends BaseFragment {

    @BindView(R.id.fhn_rv)
    RecyclerView fhnRv;
    @BindView(R.id.fhn_sf)
    SwipeRefreshLayout fhnSf;

    private NoticeAdapter mAdapter;
    /**
     * The adapter keeps a reference to this list, so pages are added to it in place.
     */
    private List<NoticeListBean> beanList = new ArrayList<>();
    /**
     * Advanced only after a non-empty page arrives, so it always names the next page to request.
     */
    private int mCurrentPage = 1; //加载的当前页
    private int totalPages = 1;//数据总页数
    private static final int mShowCount = 20;
    private int allCount, filterCount;
    private MeetFilterBean filterBean;
    /**
     * isLoading guards against overlapping page requests; reloadPending records a reload asked for
     * while one was running.
     */
    private boolean isLoading, reloadPending;

    @Override
    protected int getContentView() {
        return R.layout.fragment_hnotice;
    }

    @Override
    protected void initView(View view) {
        // Must stay paired with the unregister in onDestroyView, or upDateFilter would keep
        // receiving events for a dead view.
        EventBus.getDefault().register(this);
        mAdapter = new NoticeAdapter(null, beanList, R.layout.item_notice, 1);
        fhnRv.setLayoutManager(new LinearLayoutManager(getContext()));
        fhnRv.setAdapter(mAdapter);

        fhnSf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//刷新
            @Override
            public void onRefresh() {
                reload();
            }
        });

        mAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AddNoticeActivity.intoEdt(getContext(), beanList.get(position), false, 0);
            }
        });

        setRvScrollStatu();
        // Closed by postSuccess or postFail, except when a pending reload is started, in which
        // case the next reply closes it.
        Loader.show(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment resumes, so returning from AddNoticeActivity reloads from
        // page 1.
        reload();
    }

    private void reload() {
        // Example: pulling to refresh while page 2 is loading only sets reloadPending. When page
        // 2's reply arrives, loaded runs this reload and page 2's data is dropped.
        if (isLoading) {
            reloadPending = true;
            return;
        }
        mCurrentPage = 1;
        getData();
    }

    private void getData() {
        // Load-more calls getData directly, so it is ignored while any request is running.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The default filter puts ["0"] into both attend type and create type. Both setters
        // receive the same list instance.
        if (filterBean == null) {
            filterBean = new MeetFilterBean();
            List<String> list = new ArrayList<>();
            list.add("0");
            filterBean.setAttendType(list);
            filterBean.setCreateType(list);
        }
        // Always forced to "1", including on filters received through upDateFilter.
        filterBean.setOperateType("1");
        // Both type lists are sent as JSON text, and the page number and page size as strings. The
        // reply returns through postSuccess or postFail under code 1172.
        onPost(1172, "https://api.example/jianzhumobile/mobile/", NoticeApi.class, "newSearch",
                getAccessToken(), filterBean.getMember(), filterBean.getHolder(), filterBean.getMeetingTitle(), filterBean.getMeetingPlace()
                , filterBean.getBeginTime(), filterBean.getEndTime(), GsonUtils.toJson(filterBean.getCreateType()), GsonUtils.toJson(filterBean.getAttendType())
                , filterBean.getOperateType(), String.valueOf(mCurrentPage), String.valueOf(mShowCount), "REQUEST_KEY_PLACEHOLDER"
        );

    }

    private void setRvScrollStatu() {
        fhnRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the last scroll moved down (dy > 0), so stopping at the bottom after
            // scrolling up does not trigger a load.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取最后一个可见的itemPosition
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                // 判断是否已停止滚动并且滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1) {
                    //加载更多功能的代码
                    if (isSlidingToLast && totalPages >= mCurrentPage) {
                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }


    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        // If a reload was pending, loaded has already started the new request. This reply is then
        // stale and is ignored, and the spinner and loader stay up for the new request.
        if (requestCode == 1172 && loaded()) {
            return;
        }
        fhnSf.setRefreshing(false);
        Loader.dismiss();
        if (requestCode == 1172) {
            List<NoticeMainBean> listMain = ((ExListBean) result).getData();
            // An empty or missing reply leaves the list and the page counters unchanged.
            if (listMain == null || listMain.isEmpty()) {
                return;
            }
            //获取会议总页数
            NoticeMainBean mainBean = listMain.get(0);
            // Only the first element carries the paging totals and the meeting list.
            totalPages = mainBean.getTotalPage();
            allCount = mainBean.getTotalCount();
            filterCount = mainBean.getTotalResult();
            // Other listeners receive the unfiltered and filtered totals under the key
            // "HMEETFILTER".
            EventBus.getDefault().post(new FilterEvent("HMEETFILTER", allCount, filterCount, -1));

            // An empty meeting list clears the rows and does not advance mCurrentPage.
            if (mainBean.getMeetingList() == null || mainBean.getMeetingList().isEmpty()) {
                //没有数据
                beanList.clear();
            } else {
                // Page 1 replaces the rows; later pages are added after the existing ones.
                if (mCurrentPage == 1) {
                    beanList.clear();
                }
                beanList.addAll(mainBean.getMeetingList());
                mAdapter.notifyDataSetChanged();

                mCurrentPage++;
            }
            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer statusCode, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        fhnSf.setRefreshing(false);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
        // A failed page request still releases isLoading, and a pending reload starts here.
        if (requestCode == 1172) {
            loaded();
        }
    }

    /**
     * Ends the page request; a reload asked for meanwhile starts now, and then true is returned.
     */
    private boolean loaded() {
        isLoading = false;
        if (!reloadPending) {
            return false;
        }
        reloadPending = false;
        reload();
        return true;
    }

    /**
     * Only stores the filter. It takes effect on the next reload, from onResume or
     * pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateFilter(KeyEvents event) {
        if (event.getmKeys().equals("MEETFILTERBEAN") && !StringUtils.isEmpty(event.getmMsg())) {
            MeetFilterBean bean = GsonUtils.fromJson(event.getmMsg(), MeetFilterBean.class);
            // Filters whose operate type is not "1" are ignored by this list.
            if (bean != null && bean.getOperateType().equals("1")) {
                filterBean = bean;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Resets both flags so a request started by the old view cannot keep reload blocked once
        // the view is created again.
        isLoading = false;
        reloadPending = false;
    }
}
