/*
 * Shows a paged, filtered list of meeting notices and handles cancel or restart requests for them.
 * getData sends the current filter plus a page number and page size as request 1171. The response
 * either replaces the list (page 1) or appends to it, advances mCurrentPage, and broadcasts the
 * total and filtered counts in a FilterEvent. Page 1 is reloaded on resume and on pull-to-refresh,
 * and later pages load when a downward scroll comes to rest on the last item. The filter is
 * replaced by MEETFILTERBEAN events received through EventBus, which is registered in initView and
 * unregistered in onDestroyView.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
 * 会议通知的各个标签页
 */

public class CurrentNoticeFragment extends BaseFragment {


    @BindView(R.id.fcn_rv)
    RecyclerView fcnRv;
    @BindView(R.id.fcn_sf)
    SwipeRefreshLayout fcnSf;

    /**
     * mCurrentPage is the next page to request. It is reset to 1 on resume or refresh and
     * incremented only after a page containing meetings arrives.
     */
    private int mCurrentPage = 1;
    private int allCount;
    private int filterCount;
    /**
     * filterBean stays null until getData builds a default or a MEETFILTERBEAN event supplies one.
     */
    private MeetFilterBean filterBean;
    private List<NoticeListBean> beanList = new ArrayList<>();
    private NoticeAdapter mAdapter;
    private final static int mShowCount = 20;
    /**
     * totalPages comes from the server and limits load-more. For example, with 3 pages, after
     * pages 1 to 3 have loaded mCurrentPage is 4, and 3 >= 4 fails, so no further request is sent.
     */
    private int totalPages = 1;

    @Override
    protected int getContentView() {

        return R.layout.fragment_cnotice;
    }


    @Override
    protected void initView(View view) {
        // Registration happens here and unregistration in onDestroyView, so each view lifetime
        // holds one EventBus registration.
        EventBus.getDefault().register(this);
        mAdapter = new NoticeAdapter(this, beanList, R.layout.item_notice, 0);
        fcnRv.setLayoutManager(new LinearLayoutManager(getContext()));
        fcnRv.setAdapter(mAdapter);
        fcnSf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                mCurrentPage = 1;
                getData();
            }
        });
        //item点击
        mAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last argument is 0 only when getIsMyAttend is "Y" and the meeting state is
                // 1. Every other case passes 1.
                AddNoticeActivity.intoEdt(getContext(), beanList.get(position), false,beanList.get(position).getIsMyAttend().equals("Y")&&beanList.get(position).getMeetingState()==1?0:1);


            }
        });
        setRvScrollStatu();

        // No request is made here. The first load comes from onResume, and its response dismisses
        // this loader.
        Loader.show(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from page 1, which also performs the initial load.
        mCurrentPage = 1;
        getData();
    }

    private void getData() {

        if (filterBean == null) {
            // The default filter uses one list, ["0"], as both the attend type and the create
            // type.
            filterBean = new MeetFilterBean();
            List<String> createType = new ArrayList<>();
            createType.add("0");
            filterBean.setAttendType(createType);
            filterBean.setCreateType(createType);
        }
        // The string codes are converted to integers and sent as JSON arrays, so ["0"] becomes
        // [0]. A non-numeric code makes Integer.valueOf throw NumberFormatException.
        List<Integer> createType = new ArrayList<>();
        List<Integer> attendType = new ArrayList<>();
        for (String type : filterBean.getCreateType()) {
            createType.add(Integer.valueOf(type));
        }
        for (String type : filterBean.getAttendType()) {
            attendType.add(Integer.valueOf(type));
        }
        // The operate type is forced to "0" before every request. upDateFilter likewise accepts
        // only beans whose operate type is "0".
        filterBean.setOperateType("0");
        onPost(1171, "http://api.example/jianzhumobile/mobile/", NoticeApi.class, "newSearch", getAccessToken(), filterBean.getMember(), filterBean.getHolder(),
                filterBean.getMeetingTitle(), filterBean.getMeetingPlace(), filterBean.getBeginTime(), filterBean.getEndTime(),
                GsonUtils.toJson(createType), GsonUtils.toJson(attendType), filterBean.getOperateType(),
                String.valueOf(mCurrentPage), String.valueOf(mShowCount),"APP_CODE_PLACEHOLDER");
    }

    private void setRvScrollStatu() {
        fcnRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // isSlidingToLast records whether the most recent onScrolled call moved downward.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的item位置
                    int lastItemPosition = manager.findLastVisibleItemPosition();
                    int itemCount = manager.getItemCount();
                    // 判断是否是最后一个item
                    if (lastItemPosition == (itemCount - 1) && isSlidingToLast) {
                        //加载更多
                        if (totalPages >= mCurrentPage) {
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy>0表示向下滑动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }


    @Override
    protected void postSuccess(Integer what, Object object) {
        // The refresh spinner and the loader are stopped for every successful response code before
        // the switch.
        fcnSf.setRefreshing(false);
        Loader.dismiss();
        switch (what) {
            // newSearch
            case 1171:
                ExListBean<NoticeMainBean> listBean = (ExListBean<NoticeMainBean>) object;
                List<NoticeMainBean> mainBeans = listBean.getData();
                // A null or empty data list leaves the rows, counts and page untouched.
                if (mainBeans != null && !mainBeans.isEmpty()) {
                    NoticeMainBean mainBean = mainBeans.get(0);

                    // Paging and count totals are read only from the first element of the data
                    // list.
                    totalPages = mainBean.getTotalPage();
                    allCount =(mainBean.getTotalCount());
                    filterCount = mainBean.getTotalResult();
                    EventBus.getDefault().post(new FilterEvent("CMEETFILTER",allCount,filterCount,-1));
                    if (mainBean.getMeetingList() != null && !mainBean.getMeetingList().isEmpty()) {
                        // Page 1 replaces the rows and later pages append to them, and
                        // mCurrentPage advances past the page just added.
                        if (mCurrentPage == 1) {
                            beanList.clear();
                        }
                        beanList.addAll(mainBean.getMeetingList());
                        mAdapter.notifyDataSetChanged();
                        mCurrentPage++;
                    } else {
                        // When the page holds no meetings, the rows are emptied and mCurrentPage
                        // is left unchanged.
                        beanList.clear();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // cancelOrRenew
            case 1271:
                // A successful cancel or restart only redraws the list and does not reload any
                // data.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateFilter(KeyEvents keyEvents) {
        // The event message is MeetFilterBean JSON. It is stored but does not trigger a reload, so
        // it takes effect on the next getData call.
        if (keyEvents.getmKeys().equals("MEETFILTERBEAN")) {

            if (!StringUtils.isEmpty(keyEvents.getmMsg())) {
                LogUtils.Ao(keyEvents.getmMsg());
                MeetFilterBean bean = GsonUtils.fromJson(keyEvents.getmMsg(), MeetFilterBean.class);
                if (bean != null && bean.getOperateType().equals("0")) {
                    filterBean = bean;
                }
            }
        }

    }

    @Override
    protected void postFail(Integer what, Integer status, String msg) {
        // Failures clear both the loader and the refresh spinner, and fall back to a generic
        // network message when msg is empty.
        Loader.dismiss();
        LogUtils.Ao(msg);
        fcnSf.setRefreshing(false);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    /**
     * A type of "0" selects the cancel wording and any other value selects the restart wording.
     * The type itself is sent to the server unchanged.
     */
    public void cancelOrRenew(NoticeListBean item, String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(type.equals("0") ? "取消提示" : "重启提示")
                .setMessage(type.equals("0") ? "是否取消此会议？" : "是否重启此会议？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Loader.show(getActivity());
                        onPost(1271, "http://api.example/jianzhumobile/mobile/", NoticeApi.class, "cancelOrRenew", getAccessToken(), item.getMeetingId(), type,"APP_CODE_PLACEHOLDER");
                        dialog.dismiss();

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setCancelable(true);
        builder.show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in initView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }
}
