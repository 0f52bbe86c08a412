/*
 * Shows the user's favourites as a paged list from the server, loads the next page when the user
 * drags to the end, and removes an entry after a confirm dialog. Requests go out through onPost,
 * and their replies come back to postSuccess or postFail with the same request code: 74 fetches a
 * page and 75 deletes an entry. beanList is the one list shared with the adapter, and currentPage
 * is shared between the first load, the scroll listener and postSuccess, which advances it.
 */
package com.vellefen.jianxunapp.module.my.activity;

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
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.my.adapter.CollectAdapter;
import com.vellefen.jianxunapp.module.my.api.MyApi;
import com.vellefen.jianxunapp.module.my.bean.CollectionBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_contact_none)
    TextView tvContactNone;
    private CollectAdapter collectAdapter;
    /**
     * The adapter is handed this same list object, so every change here must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private List<CollectionBean> beanList = new ArrayList<>();
    /**
     * Page size, sent as a string with every page request.
     */
    private int showCount = 20;
    /**
     * Page number to request next; it starts at 1 and rises only when a non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * Taken only from the first page's reply; later replies do not update it.
     */
    private int totalPages;

    public static void intoCollect(Context context) {
        Intent intent = new Intent(context, CollectionActivity.class);
        // NEW_TASK lets a caller that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        setTitleTxt("收藏列表");
        initView();
    }

    private void initView() {
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        collectAdapter = new CollectAdapter(this, beanList, R.layout.item_collection);
        rvContact.setAdapter(collectAdapter);
        setRvScrollStatu();
        Loader.show(this);
        // First page request: page size "20", page "1", then the access token and app key.
        onPost(74, "http://api.example/jianzhumobile/mobile/", MyApi.class, "getFavourite", showCount + "", currentPage + ""
                , getAccessToken(), "YOUR_APP_KEY");
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        if (requestCode == 74) {
            ExListBean collectionBean = (ExListBean) result;
            List<CollectionBean> list = collectionBean.getData();
            if (list != null && list.size() > 0) {
                // Only the first page resets the list and reads the total, so later pages append
                // to what is already shown.
                if (currentPage == 1) {
                    totalPages = collectionBean.getTotalPages();
                    beanList.clear();
                }
                // Example: after page 1 arrives currentPage becomes 2, so the next
                // scroll-triggered request asks for page 2.
                currentPage++;
                beanList.addAll(list);
                collectAdapter.notifyDataSetChanged();
            } else if (currentPage == 1) {
                beanList.clear();
                collectAdapter.notifyDataSetChanged();
            }
            // The empty-state text is shown only when nothing has loaded and no page has advanced
            // the counter.
            if (beanList.size() == 0 && currentPage <= 1)
                tvContactNone.setVisibility(View.VISIBLE);
            Loader.dismiss();
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer status, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        // A failed first load with no rows shows the same empty-state text as an empty reply.
        if (requestCode == 74 && beanList.size() == 0 && currentPage <= 1)
            tvContactNone.setVisibility(View.VISIBLE);
        // Falls back to a generic network-error text when the server sends no message.
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);

    }

    private void setRvScrollStatu() {
        rvContact.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers whether the last scroll step moved toward the end of the list; onScrolled
            // sets it.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();


                    // Loads more only when scrolling stops with the last row visible after a
                    // forward drag, e.g. 20 rows with the last visible index at 19.
                    if (lastVisibleItem == totalItemCount - 1 && isSlidingToLast) {
                        //加载更多功能的代码
                        if (totalPages >= currentPage) {
                            Loader.show(CollectionActivity.this);
                            onPost(74, "http://api.example/jianzhumobile/mobile/", MyApi.class, "getFavourite", showCount + ""
                                    , currentPage + "", getAccessToken(), "YOUR_APP_KEY");
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示，正在向上滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向下滚动
                    isSlidingToLast = false;

                }
            }
        });
    }

    public void delCollect(int pos) {
        // Ignores positions outside the list, so the get and remove below cannot go out of range.
        if (pos>=0&&pos<beanList.size()){
            EdtOrTxtDialog.initByContet(this,"移除提示","确定将此法规从列表移除吗?").setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                @Override
                public void onEditContent(String s, String msg) {
                    // The delete request is sent with the entry's objId and the row is dropped at
                    // once, without waiting for the reply; postSuccess acts only on code 74, so
                    // reply 75 changes nothing on screen.
                    onPost(75,"http://api.example/jianzhumobile/mobile/",MyApi.class,"delFavourite",beanList.get(pos).getObjId(),"Y",getAccessToken(),"YOUR_APP_KEY");
                    beanList.remove(pos);
                    collectAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
