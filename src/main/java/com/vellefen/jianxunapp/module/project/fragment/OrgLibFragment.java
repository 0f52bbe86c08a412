/*
 * Shows a paged list of laws for one selected organization. On load it first asks for the user's
 * organizations (request 121); when that succeeds it picks an organization and asks for its first
 * page of laws (request 122), and that success fills beanList and advances mCurrentPage.
 * Pull-to-refresh starts the chain again, reaching the last row while scrolling down asks for the
 * next page, and choosing an organization in the bottom sheet goes back to page 1. mOrgPosition,
 * mCurrentPage and totalPages are shared by all these paths, and results are handled in
 * postSuccess or postFail by request code.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.library.activity.LawDetilActivity;
import com.vellefen.jianxunapp.module.library.adapter.LawListAdapter;
import com.vellefen.jianxunapp.module.library.bean.LawBean;
import com.vellefen.jianxunapp.module.project.activity.SearchLibActivity;
import com.vellefen.jianxunapp.module.project.adapter.BottomDialogLogOrgListAdapter;
import com.vellefen.jianxunapp.module.project.api.LibApi;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneOrgBean;

import java.util.ArrayList;
import java.util.List;

public class OrgLibFragment extends BaseFragment {

    @BindView(R.id.prolib_tab)
    TabLayout prolibTab;
    @BindView(R.id.tv_organize_org)
    TextView tvOrganizeName;
    @BindView(R.id.prolib_rv)
    RecyclerView prolibRv;
    @BindView(R.id.prolib_refrash)
    SwipeRefreshLayout prolibRefrash;

    private LawListAdapter adapter;
    /**
     * Rows shown by adapter. Only a page-1 result or an empty page clears it; every other
     * non-empty page is appended.
     */
    private List<LawBean> beanList = new ArrayList<>();
    /**
     * Organizations from the latest 121 result. The bottom-sheet adapter is built on this same
     * list instance, so clear and addAll here show up in the dialog after notifyDataSetChanged.
     */
    private List<SceneOrgBean> orgBeanList = new ArrayList<>();
    private String currentOrgId;
    private BottomSheetDialog bottomOrgSheetDialog;
    private BottomDialogLogOrgListAdapter orgAdapter;

    /**
     * Index into orgBeanList of the selected organization. It is kept across refreshes while it is
     * still in range.
     */
    private int mOrgPosition = 0;
    private int mShowCount = 20;
    /**
     * Next page to request, starting at 1. It goes up only after a non-empty page arrives, so it
     * is 2 once page 1 has loaded.
     */
    private int mCurrentPage = 1;
    /**
     * Page count from the last 122 result. The scroll listener compares it with mCurrentPage to
     * decide whether another page may be requested.
     */
    private int totalPages = 1;

    @Override
    protected void initView(View contextView) {
        // The organization name is shown where the tab strip would be, and clicking it opens the
        // organization picker.
        prolibTab.setVisibility(View.GONE);
        tvOrganizeName.setVisibility(View.VISIBLE);

        tvOrganizeName.setOnClickListener(v -> showBottomOrgSheetDialog());

        prolibRefrash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset before the organizations are fetched again, so the law request
                // made in postSuccess asks for page 1 and replaces the rows.
                mCurrentPage = 1;
                prolibTab.setScrollPosition(0, 0, true);
                onPost(121, "https://api.jianzhu.example/jianzhumobile/mobile/", LibApi.class, "getMyOrgs", getAccessToken(),"YOUR_APP_KEY");
            }
        });

        adapter = new LawListAdapter(beanList,R.layout.item_lawlibrary);
        prolibRv.setLayoutManager(new LinearLayoutManager(getContext()));
        prolibRv.setAdapter(adapter);
        setRvScrollStatu();

        // The loader is dismissed in postFail, on any law result, or when the organization list
        // comes back empty.
        Loader.show(getActivity());
        onPost(121, "https://api.jianzhu.example/jianzhumobile/mobile/", LibApi.class, "getMyOrgs", getAccessToken(),"YOUR_APP_KEY");
    }

    private void setRvScrollStatu() {
        prolibRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set in onScrolled from the sign of the latest dy, so reaching the bottom loads more
            // only when the last movement was downward.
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
                    if (lastItemPosition == (itemCount - 1) && isSlidingToLast) {
                        // With 3 total pages, after page 1 loads mCurrentPage is 2 and 3 >= 2, so
                        // page 2 is requested. Once page 3 loads, mCurrentPage is 4 and the toast
                        // is shown instead.
                        if (totalPages >= mCurrentPage){
                            String projectOrgId = orgBeanList.get(mOrgPosition).getProjectOrgId();
                           onPost(122,"https://api.jianzhu.example/jianzhumobile/mobile/", LibApi.class,"getOrgLawList",getAccessToken(),projectOrgId,"","" + mShowCount,""+mCurrentPage,"YOUR_APP_KEY");
                        }else {
                            ToastUtils.showShortToast("已经是最后一页");
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });


        adapter.addOnItemClickListener((position -> {
            // The bounds check skips positions outside beanList, such as after the rows have been
            // cleared.
            if (position < beanList.size() && position >= 0){
                LawDetilActivity.intoLawDetil(getContext(),beanList.get(position).getLawId(), beanList.get(position).getLawName(),null,orgBeanList.get(mOrgPosition).getProjectOrgId());
            }
        }));
    }

    @Override
    protected void postSuccess(Integer requestCode, Object object) {
        switch (requestCode){
            case 121:
                ExListBean<SceneOrgBean> exListBean = (ExListBean<SceneOrgBean>) object;
                List<SceneOrgBean>list = exListBean.getData();
                // Cleared before the size check, so an empty response leaves orgBeanList empty and
                // intoSearch returns early.
                orgBeanList.clear();
                if (list != null && list.size()>0){
                    orgBeanList.addAll(list);
                    // Reuses the previous selection index while it is still in range, else goes
                    // back to the first organization.
                    if (mOrgPosition >= orgBeanList.size()) {
                        mOrgPosition = 0;
                    }
                    currentOrgId = orgBeanList.get(mOrgPosition).getProjectOrgId();
                    tvOrganizeName.setText(orgBeanList.get(mOrgPosition).getOrgName());
                    onPost(122,"https://api.jianzhu.example/jianzhumobile/mobile/", LibApi.class,"getOrgLawList",getAccessToken(),currentOrgId,"","" + mShowCount,""+mCurrentPage,"YOUR_APP_KEY");
                }else {
                    // With no organizations, no law request follows, so the loader must be
                    // dismissed here.
                    tvOrganizeName.setText("该项目下还没有组织关联");
                    Loader.dismiss();
                }
                prolibRefrash.setRefreshing(false);
                break;
            case 122:
                ExListBean<LawBean> exListBean1 = (ExListBean<LawBean>) object;
                List<LawBean> list1 = exListBean1.getData();
                // totalPages is updated even when the page comes back empty.
                totalPages = exListBean1.getTotalPages();
                if (list1 != null && list1.size()>0){
                    // Page 1 replaces the existing rows and later pages are appended; the counter
                    // moves only when data arrived.
                    if (mCurrentPage == 1){
                        beanList.clear();
                    }
                    mCurrentPage++;
                    beanList.addAll(list1);
                    adapter.notifyDataSetChanged();
                }else {
                    // An empty page clears whatever rows were shown before.
                    beanList.clear();
                    adapter.notifyDataSetChanged();
                }
                prolibRefrash.setRefreshing(false);
                Loader.dismiss();
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorNo, String errorMsg) {
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        prolibRefrash.setRefreshing(false);
        // Shows a fixed network-error message when the server gives no message.
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg)?"网络异常":errorMsg);
    }


    /**
     * 弹出组织列表选择
     */
    private void showBottomOrgSheetDialog() {
        // The dialog and its adapter are built on the first open and then reused. Later opens only
        // refresh the adapter against the current orgBeanList.
        if (null == bottomOrgSheetDialog) {
            bottomOrgSheetDialog = new BottomSheetDialog(mContext);
            View contentView = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView recyclerView = contentView.findViewById(R.id.recycler_view);
            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomOrgSheetDialog.dismiss();
                }
            });

            orgAdapter = new BottomDialogLogOrgListAdapter(R.layout.item_bottem_dialog,orgBeanList);
            orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Paging goes back to 1 so the 122 result replaces the rows instead of
                    // appending to the previous organization's laws.
                    mCurrentPage = 1;
                    tvOrganizeName.setText(orgBeanList.get(position).getOrgName());
                    mOrgPosition = position;
                    currentOrgId = orgBeanList.get(position).getProjectOrgId();
                    onPost(122,"https://api.jianzhu.example/jianzhumobile/mobile/", LibApi.class,"getOrgLawList",getAccessToken(),currentOrgId,"","" + mShowCount,""+mCurrentPage,"YOUR_APP_KEY");
                    bottomOrgSheetDialog.dismiss();
                }
            });
            recyclerView.setAdapter(orgAdapter);
            bottomOrgSheetDialog.setContentView(contentView);
        }
        orgAdapter.notifyDataSetChanged();
        bottomOrgSheetDialog.show();
    }

    /**
     * Opens the search screen limited to the selected organization, with the scope value "ORG".
     */
    public void intoSearch() {
        // Does nothing if the organizations have not loaded or came back empty.
        if (orgBeanList.isEmpty()) {
            return;
        }
        String projectOrgId = orgBeanList.get(mOrgPosition).getProjectOrgId();
        SearchLibActivity.intoSearch(getContext(),projectOrgId,"ORG",null,null);
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_orglib;
    }
}
