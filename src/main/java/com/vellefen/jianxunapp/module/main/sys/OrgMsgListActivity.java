/*
 * Lists organization messages of one type in a paged, pull-to-refresh list, showing either current
 * notices or history depending on the isHistory extra. onCreate reads the type and isHistory
 * extras, builds the adapter, sets the title, and loads page 1 only when a type is present.
 * Refresh resets page to 1 and load-more increments it; both call loadData, which posts request
 * 6030. postSuccess replaces the list on page 1 and appends on later pages. Agree and refuse taps
 * post 6031 or 6032, and success on either reloads from page 1.
 */
package com.vellefen.jianxunapp.module.main.sys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.main.adapter.OrgMsgListAdapter;
import com.vellefen.jianxunapp.module.main.api.MainApi;
import com.vellefen.jianxunapp.module.main.bean.SysListBean;
import com.vellefen.jianxunapp.module.main.bean.SysMainBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrgMsgListActivity extends BaseActivity {


    @BindView(R.id.recycle_view)
    VerticalRecycleView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private String type;
    private boolean isHistory;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<SysListBean> datas = new ArrayList<>();
    private OrgMsgListAdapter adapter;


    /**
     * Current 1-based page. Refresh and agree/refuse success reset it to 1; load-more increments
     * it.
     */
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    private int count = 20;

    /**
     * NEW_TASK lets this start from a non-activity context; the title-right action uses it with
     * isHistory true to open the history list.
     */
    public static void intoOrgMsgListActivity(Context context, String type, boolean isHistory) {
        final Intent intent = new Intent(context, OrgMsgListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isHistory", isHistory);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_msg_list);
        ButterKnife.bind(this);

        setTitleTxt("组织消息");

        type = getIntent().getStringExtra("type");
        isHistory = getIntent().getBooleanExtra("isHistory", false);

        initView();
        // Only the current-message screen gets the right title action that opens the history list.
        if (isHistory){
            setTitleTxt("组织历史消息");
        }else {
            setTitleTxt("组织消息");
            setTitleRight("历史记录",0);
        }
        // Without a type extra nothing is requested when the screen opens.
        if (!TextUtils.isEmpty(type)) {
            loadData();
        }

    }

    private void initView() {
        adapter = new OrgMsgListAdapter(R.layout.item_syslist, datas, isHistory);
        recycleView.setAdapter(adapter);
        // Both handlers post replyCompanyRelate with the item id, Y for agree or N for refuse;
        // their request codes share one reload branch in postSuccess.
        adapter.setOnClickOperationListener(new OrgMsgListAdapter.OnClickOperationListener() {
            @Override
            public void onClickAgreeListener(String haveId) {
                onPost(6031,"http://www.app-host.example/jianzhumobile/mobile/", MainApi.class, "replyCompanyRelate", getAccessToken(),"APP_KEY_PLACEHOLDER", haveId,"Y");
            }

            @Override
            public void onClickRefuseListener(String haveId) {
                onPost(6032,"http://www.app-host.example/jianzhumobile/mobile/", MainApi.class, "replyCompanyRelate", getAccessToken(),"APP_KEY_PLACEHOLDER", haveId,"N");
            }
        });

        refreshLayout.setOnRefreshListener((refreshLayout1) -> {
            page = 1;
            loadData();
        });
        // The page number is raised before the request is sent.
        refreshLayout.setOnLoadMoreListener((refreshLayout1) -> {
            page++;
            loadData();
        });
    }


    private void loadData() {
        // Both endpoints take the same parameters in the same order; isHistory only chooses the
        // method name.
        if (isHistory) {
            onPost(6030,"http://www.app-host.example/jianzhumobile/mobile/", MainApi.class, "getHistoryList", getAccessToken(), type, page+"", count+"","APP_KEY_PLACEHOLDER");
        } else {
            onPost(6030,"http://www.app-host.example/jianzhumobile/mobile/", MainApi.class, "getNoticeList", getAccessToken(), type, page+"", count+"","APP_KEY_PLACEHOLDER");
        }
    }

    @Override
    protected void setTitleRightClick() {
        intoOrgMsgListActivity(mContext, type, true);
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        super.postSuccess(requestCode, result);
        switch (requestCode) {
            case 6030:
                // The result is cast to ExDataBean and its data to SysMainBean; getNoticeList
                // supplies the items for both history and current requests.
                List<SysListBean> data = ((SysMainBean) ((ExDataBean) result).getData()).getNoticeList();
                // Page 1 ends the refresh animation and replaces everything; a null list leaves
                // the screen empty. On later pages a null or empty result marks no more data, e.g.
                // page 3 returning 0 items stops further load-more; otherwise the items are
                // appended.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    datas.clear();
                    if (data != null) {
                        datas.addAll(data);
                    }
                    adapter.replaceData(datas);
                } else {
                    refreshLayout.finishLoadMore();
                    if (data == null || data.size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        datas.addAll(data);
                        adapter.setNewData(datas);
                    }
                }
                break;
            case 6031:
            case 6032:
                // Reloads from page 1, which drops any later pages loaded before.
                page = 1;
                loadData();
                break;
        }
    }

}
