/*
 * Shows a paged, pull-to-refresh list of past notices for one category, chosen by the type string
 * in the launching intent. Page requests go out through onPost with request code 1301 and return
 * in postSuccess. On page 1 it replaces the list, on later pages it appends, and it advances
 * mCurrentPage. The scroll listener and the swipe refresher both call getData, so mCurrentPage and
 * totalPages decide which page is fetched next. Tapping a row opens the meeting or inspection
 * screen for types "1" and "4"; the other types only set the title.
 */
package com.vellefen.jianxunapp.module.main.sys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.main.adapter.SysListAdapter;
import com.vellefen.jianxunapp.module.main.api.MainApi;
import com.vellefen.jianxunapp.module.main.bean.SysListBean;
import com.vellefen.jianxunapp.module.main.bean.SysMainBean;
import com.vellefen.jianxunapp.module.project.activity.notice.AddNoticeActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.ReformActivity;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeListBean;

import java.util.ArrayList;
import java.util.List;

public class SysHistoryListActivity extends BaseActivity {

    @BindView(R.id.com_rv)
    RecyclerView comRv;
    @BindView(R.id.com_sv)
    SwipeRefreshLayout comSv;

    /**
     * Page size, sent as the count parameter of each list request.
     */
    private static final int mShowCount = 20;

    /**
     * Category code read from the "BTYPE" extra and used in the request, the title and the tap
     * routing. It must be non-null, because switching on a null String throws
     * NullPointerException.
     */
    private String bType;
    private List<SysListBean> listBeans = new ArrayList<>();
    private SysListAdapter listAdapter;
    /**
     * Page number of the next request, starting at 1. It is reset to 1 before a full reload and
     * incremented only after a non-empty page arrives.
     */
    private int mCurrentPage = 1;//当前页码


    /**
     * Starts the screen for one category; FLAG_ACTIVITY_NEW_TASK lets callers pass a context that
     * is not an activity.
     */
    public static void intoSysHistoryList(Context context, String bType) {
        Intent intent = new Intent(context, SysHistoryListActivity.class);
        intent.putExtra("BTYPE", bType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Page count last reported by the server. Starting at 1 lets the first scroll check pass
     * before any response.
     */
    private int totalPages = 1;//最大分页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        super.onCreate(bundle);
        setContentView(R.layout.activity_commomrv);
        ButterKnife.bind(this);
        bType = getIntent().getStringExtra("BTYPE");
        // The callback ignores all five of its arguments, so the adapter's accept or refuse taps
        // do nothing here. The true flag is what differs from the adapter set up in
        // SysListActivity.
        listAdapter = new SysListAdapter(listBeans, R.layout.item_syslist, true, (boolean type, String messageId, String belongOrgId, String orgId, String businessType) -> {
        });

        comRv.setLayoutManager(new LinearLayoutManager(this));
        comRv.setAdapter(listAdapter);
        listAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only meeting and inspection rows open a detail screen; taps on rows of other
                // types are ignored.
                switch (bType) {
                    case "1":
                        //会议
                        NoticeListBean noticeListBean = new NoticeListBean();
                        noticeListBean.setMeetingId(listBeans.get(position).getBusinessId());
                        // Opens the meeting with edit flag "N" and passes the row's read state as
                        // text.
                        noticeListBean.setIsEdit("N");
                        noticeListBean.setReadState(listBeans.get(position).getReadState() + "");
                        AddNoticeActivity.intoEdt(getBaseContext(), noticeListBean, false,1);
                        break;

                    case "4":
                        //安检
                        ReformActivity.intoReform(getBaseContext(),listBeans.get(position).getBusinessId());
                        break;
                }
            }
        });

        comSv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page, so postSuccess clears the old rows
                // before adding new ones.
                mCurrentPage = 1;
                getData();
            }
        });
        setRvScrollStatu();

        // There is no default case, so an unknown code leaves the title unchanged.
        switch (bType) {
            case "1":
                //会议消息
                setTitleTxt("会议历史消息");
                break;
            case "2":
                //项目消息
                setTitleTxt("项目历史消息");

                break;
            case "3":
                //组织消息
                setTitleTxt("组织历史消息");

                break;
            case "4":
                //安检
                setTitleTxt("检查历史消息");
                break;
            case "7":
                //个人
                setTitleTxt("个人历史消息");

                break;
            case "5":
                //施工日志
                setTitleTxt("施工日志历史消息");

                break;
            case "6":
                //监理日志
                setTitleTxt("监理日志历史消息");

                break;
        }
    }

    /**
     * 监听滑动到底部自动加载
     */
    private void setRvScrollStatu() {
        comRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the most recent scroll callback. Loading more happens only when the
            // list settles after a downward drag, not after an upward one.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的itemposition
                    int lastItemPosition = manager.findLastVisibleItemPosition();
                    int itemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastItemPosition == (itemCount - 1) && isSlidingToLast && totalPages >= mCurrentPage) {
                        //加载更多功能的代码

                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0 说明向下滚动
                isSlidingToLast = dy > 0;
            }
        });
    }

    private void getData() {
        // Sends the token, category, current page and page size as strings; the reply comes back
        // to postSuccess or postFail under code 1301.
        onPost(1301, "http://api.app-backend.example/mobile/", MainApi.class, "getHistoryList", getAccessToken(),bType, mCurrentPage+"", mShowCount + "", "APP_ID_PLACEHOLDER");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume also gives the first load, because onResume
        // follows onCreate. It also refreshes the list after returning from a detail screen.
        mCurrentPage = 1;
        getData();
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        // Stops the pull-to-refresh spinner whichever request finished.
        comSv.setRefreshing(false);
        switch (requestCode) {
            case 1301:
                //小铃铛信件列表
                SysMainBean sysMainBean = ((ExDataBean<SysMainBean>) result).getData();
                totalPages = sysMainBean.getTotalPage();
                if (sysMainBean.getNoticeList() != null && !sysMainBean.getNoticeList().isEmpty()) {
                    // Page 1 replaces the existing rows; later pages append to them.
                    if (mCurrentPage==1){
                        listBeans.clear();
                    }
                    listBeans.addAll(sysMainBean.getNoticeList());
                    listAdapter.notifyDataSetChanged();
                    // Advanced only when rows arrived, so the next getData asks for the following
                    // page.
                    mCurrentPage++;
                }else {
                    // A null or empty page empties the whole list and leaves mCurrentPage
                    // unchanged.
                    listBeans.clear();
                }
                listAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer status, String message) {
        // Closes any loading dialog, logs the message and toasts it, falling back to "网络异常" when
        // the message is empty.
        Loader.dismiss();
        LogUtils.Ao(message);
        ToastUtils.showShortToast(StringUtils.isEmpty(message) ? "网络异常" : message);
    }
}
