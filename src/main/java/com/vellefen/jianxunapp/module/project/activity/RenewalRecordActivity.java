/*
 * Lists the renewal orders of one organisation, fetched page by page with the tag-83 orderList
 * request. onResume reloads from page 1 each time the screen comes to the front. The scroll
 * listener requests mCurrentPage when the user drags down to the last row. postSuccess adds each
 * page to beanList, which the adapter shows, and moves mCurrentPage on only when a page brings
 * data, so it names the next page to ask for. totalPages from the latest reply decides whether
 * another page may be requested.
 */
package com.vellefen.jianxunapp.module.project.activity;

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
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.adapter.RenewalRecordAdapter;
import com.vellefen.jianxunapp.module.project.api.JournalApi;
import com.vellefen.jianxunapp.module.project.bean.RenewalRecordBean;

import java.util.ArrayList;
import java.util.List;

/**历史订单记录
 */
public class RenewalRecordActivity extends BaseActivity {

    /**
     * Extra key for the organisation id; intoRenewalRecord and initview must agree on it.
     */
    private static final String ORGID = "ORGID";
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_contact_none)
    TextView tvContactNone;

    /**
     * Shared by reference with the adapter, so it is changed in place and never reassigned.
     */
    private List<RenewalRecordBean> beanList = new ArrayList<>();

    private RenewalRecordAdapter mAdapter;

    //显示数量
    private int mShowCount = 20;
    //当前页
    private int mCurrentPage = 1;
    //总页数
    private int totalPages = 1;

    /**
     * Read once from the intent and sent with every page request.
     */
    private String orgId;


    /**
     * Starts the list for one organisation; FLAG_ACTIVITY_NEW_TASK allows a non-activity Context
     * as caller.
     */
    public static void intoRenewalRecord(Context context, String orgId) {
        Intent intent = new Intent(context, RenewalRecordActivity.class);
        intent.putExtra(ORGID, orgId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        setTitleTxt("历史订单");
        initview();
    }

    private void initview() {
        orgId = getIntent().getStringExtra(ORGID);
        // The adapter gets beanList itself, so later changes need only notifyDataSetChanged.
        mAdapter = new RenewalRecordAdapter(this, beanList, R.layout.item_renewalrecord);
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        rvContact.setAdapter(mAdapter);
        setRvScrollStatu();
    }

    /**
     * Resetting mCurrentPage to 1 makes postSuccess clear the list before adding. Returning to
     * this screen therefore shows a fresh first page instead of appending duplicates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mCurrentPage = 1;
        Loader.show(this);
        onPost(83,
                "http://app.example/jianzhumobile/mobile/",
                JournalApi.class,
                "orderList",
                getAccessToken(),
                orgId,
                mShowCount + "",
                mCurrentPage + "",
                "YOUR_APP_KEY");
    }

    /**
     * Loads the next page when scrolling stops on the last row after a downward drag.
     * isSlidingToLast is set in onScrolled, so reaching the end by scrolling up, or with no
     * movement at all, does not trigger a load.
     */
    private void setRvScrollStatu() {
        rvContact.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    // Example: with 20 items loaded, a last visible position of 19 equals 20 - 1,
                    // so the end has been reached.
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //当前页小于等于总页数
                        if (totalPages >= mCurrentPage) {
                            // Example: with totalPages 3 and two pages loaded, mCurrentPage is 3,
                            // so page 3 is requested. After it loads mCurrentPage becomes 4, and
                            // further scrolls send nothing.
                            Loader.show(RenewalRecordActivity.this);
                            onPost(83,
                                    "http://app.example/jianzhumobile/mobile/",
                                    JournalApi.class,
                                    "orderList",
                                    getAccessToken(),
                                    orgId,
                                    mShowCount + "",
                                    mCurrentPage + "",
                                    "YOUR_APP_KEY");
                        }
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

    /**
     * totalPages is refreshed from every reply, so the scroll gate uses the latest count.
     */
    @Override
    protected void postSuccess(Integer tag, Object body) {
        if (tag == 83) {
            ExListBean<RenewalRecordBean> exListBean = (ExListBean<RenewalRecordBean>) body;
            List<RenewalRecordBean> tempBeanList = exListBean.getData();
            totalPages = exListBean.getTotalPages();
            if (tempBeanList != null && tempBeanList.size() > 0) {
                // A first-page reply replaces the list, which covers the reload from onResume;
                // later pages append.
                if (mCurrentPage == 1) {
                    beanList.clear();
                }
                // Moved on here, before the next request, so it already names the page to fetch
                // next.
                mCurrentPage++;
                beanList.addAll(tempBeanList);
            } else {
                beanList.clear();
            }
            mAdapter.notifyDataSetChanged();
            // The empty hint shows only when the list is empty and mCurrentPage is still 1, e.g.
            // when a first request returns no rows; otherwise it is hidden.
            tvContactNone.setVisibility(beanList.size() < 1 && mCurrentPage == 1 ? View.VISIBLE : View.GONE);
            Loader.dismiss();
        }
    }


    /**
     * Hides the loader from onResume or the scroll load, logs the message, and toasts it, or a
     * generic network-error text when it is empty.
     */
    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }
}
