/*
 * Shows one plan's finish progress: an editable quantity for the current entry, the running total
 * and rate, and a paged list of past finish commits. initView reads the plan id and edit flag from
 * the arguments, then calls finishState, which requests the first list page (tag 6017) and the
 * summary (tag 6018). postSuccess and postFail switch on those tags. A confirmed edit dialog sends
 * tag 6021, and its success runs finishState again and posts a modify_plan_detail event.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.CommonDialog;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.adapter.progress.PlanFinishAdapter;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.FinishStateInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.PlanFinishListInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProgressDetailOneFragment extends BaseFragment {
    @BindView(R.id.edit_this_finish)
    EditText editThisFinish;
    @BindView(R.id.tv_add_finish)
    TextView tvAddFinish;
    @BindView(R.id.tv_finish_rate)
    TextView tvFinishRate;
    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private String planId;
    private PlanFinishAdapter adapter;
    private List<PlanFinishListInfo> datas = new ArrayList<>();
    /**
     * Page for the next list request: it starts at 1, load-more raises it before each request, and
     * postFail lowers it again if that request fails.
     */
    private int page = 1;
    /**
     * Page size, sent as a string with every list request.
     */
    private int count = 20;
    private boolean isCanEdit;

    /**
     * Stores planId and isCanEdit in the arguments, and initView reads them back under the same
     * keys.
     */
    public static ProgressDetailOneFragment startFragment(String planId, boolean isCanEdit) {
        ProgressDetailOneFragment fragment = new ProgressDetailOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("planId", planId);
        bundle.putBoolean("isCanEdit", isCanEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs editThisFinish to be bound, so call it only after initView and before unbind.
     */
    public void refreshData(boolean isCanEdit) {
        this.isCanEdit = isCanEdit;
        editThisFinish.setEnabled(isCanEdit);
    }

    /**
     * Trimmed text of the current entry, which is an empty string when the field is blank.
     */
    public String getEditContent() {
        return editThisFinish.getText().toString().trim();
    }

    @Override
    protected void initView(View view) {
        // The adapter is built on datas itself, so postSuccess changes the shown rows by editing
        // that list.
        adapter = new PlanFinishAdapter(datas);
        adapter.setOnItemClickListener((adapter1, view1, position) ->
        {
            // Only rows whose isCanEdit is exactly "Y" open the dialog, and a tap on any other row
            // does nothing.
            if (datas.get(position).getIsCanEdit().equals("Y")) {
                showEditDialog(datas.get(position).getCommitId(),
                        datas.get(position).getThisFinishedQuantity());
            }
        });
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so the first page is reloaded only through finishState.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });
        planId = getArguments().getString("planId");
        isCanEdit = getArguments().getBoolean("isCanEdit");
        editThisFinish.setEnabled(isCanEdit);
        // An empty or missing planId skips all loading, so the list and summary stay empty.
        if (!TextUtils.isEmpty(planId)) {
            finishState("");
        }
    }

    private void loadData() {
        Loader.show(mContext);
        // Sends planId, the current project organisation, page and count; the reply comes back
        // under tag 6017.
        onPost(6017, "http://www.api-host.example/jianzhumobile/mobile/", ProgressApi.class, "getFinishCommitList", getAccessToken(),
                "YOUR_APP_KEY", planId, ProjectHelper.getInstance().getCurrentProjectOrgId(),
                page + "", count + "");
    }

    /**
     * Resets to page 1 and reloads the list, then requests the summary with thisFinished under tag
     * 6018.
     */
    public void finishState(String thisFinished) {
        page = 1;
        loadData();
        Loader.show(mContext);
        onPost(6018, "http://www.api-host.example/jianzhumobile/mobile/", ProgressApi.class, "getFinishState", getAccessToken(),
                "YOUR_APP_KEY", planId, thisFinished);
    }

    /**
     * On confirm, sends the trimmed new text for commitId under tag 6021.
     */
    private void showEditDialog(String commitId, String thisFinish) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_edit, null);
        EditText editText = view.findViewById(R.id.edit_content);
        editText.setText(thisFinish);
        new CommonDialog(mContext, view, new CommonDialog.OnButtonCLickListener() {
            @Override
            public void onActionButtonClick(int action) {
                // 1 is the confirm button
                if (action == 1) {
                    Loader.show(mContext);
                    onPost(6021, "http://www.api-host.example/jianzhumobile/mobile/", ProgressApi.class, "modifyFinishCommit",
                            getAccessToken(), "YOUR_APP_KEY", commitId,
                            editText.getText().toString().trim());
                }
            }
        }).show();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_progress_detail_one;
    }

    @Override
    protected void postSuccess(Integer what, Object o) {
        Loader.dismiss();
        switch (what) {
            case 6017:
                // Page 1 replaces the list, and a null result leaves it empty. Later pages append.
                // For example, 20 rows on page 2 grow a 20-row list to 40. An empty page 3 calls
                // finishLoadMoreWithNoMoreData and leaves page at 3.
                List<PlanFinishListInfo> dataBeans = ((ExListBean) o).getData();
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
            case 6018:
                FinishStateInfo finishStateInfo = (FinishStateInfo) ((ExDataBean) o).getData();
                // A blank current quantity is shown as 0.
                if (TextUtils.isEmpty(finishStateInfo.getThisFinishedQuantity())) {
                    editThisFinish.setText("0");
                } else {
                    editThisFinish.setText(finishStateInfo.getThisFinishedQuantity());
                }
                tvAddFinish.setText(finishStateInfo.getAddupFinishedQuantity());
                tvFinishRate.setText(finishStateInfo.getAddupFinishedRate());
                break;
            case 6021:
                // Reloads the summary and the first page, then tells event-bus subscribers that
                // plan details changed.
                finishState("");
                EventBus.getDefault().post(new KeyEvents("modify_plan_detail", "",""));
                break;
            default:
                break;
        }
    }

    @Override
    protected void postFail(Integer what, Integer errorCode, String message) {
        Loader.dismiss();
        LogUtils.Ao(message);
        // A failed load-more rolls page back: if page 3 fails, page returns to 2, so the next pull
        // asks for page 3 again.
        if (what == 6017 && page > 1) {
            refreshLayout.finishLoadMore();
            page--;
        }
        // Shows the server message when there is one, otherwise a fixed fallback text.
        ToastUtils.showShortToast(StringUtils.isEmpty(message) ? "网络异常" : message);
    }
}
