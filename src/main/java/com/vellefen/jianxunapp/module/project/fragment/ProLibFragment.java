/*
 * Shows the law list of the user's current project, split into tabs by attribute, with
 * pull-to-refresh and paging on scroll. Loading runs as a chain: initView asks for the user's
 * projects, and postSuccess picks a project and asks for its attributes. It then builds the tabs
 * and asks for the first page of laws. Paging state lives in mCurrentPage and totalPages, which
 * refresh, tab changes and the scroll listener all share, and typeId holds the selected attribute.
 * postFail ends both the loader and the refresh spinner for every request.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.library.activity.LawDetilActivity;
import com.vellefen.jianxunapp.module.library.adapter.LawListAdapter;
import com.vellefen.jianxunapp.module.library.bean.LawBean;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.activity.SearchLibActivity;
import com.vellefen.jianxunapp.module.project.api.LibApi;
import com.vellefen.jianxunapp.module.project.bean.LawAttrsBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneProBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目文库：当前项目的法规列表，按业务属性分页签；124 取我的项目，125 取属性，126 取一页法规
 */
public class ProLibFragment extends BaseFragment {

    @BindView(R.id.prolib_tab)
    TabLayout prolibTab;
    @BindView(R.id.prolib_rv)
    RecyclerView prolibRv;
    @BindView(R.id.prolib_refrash)
    SwipeRefreshLayout prolibRefrash;

    private LawListAdapter adapter;
    private List<LawBean> beanList = new ArrayList<>();
    private List<LawAttrsBean> attrsList = new ArrayList<>();
    private String projectId;//业务包(项目)id
    /**
     * Empty until the attributes arrive, and it stays empty when a project has none.
     */
    private String typeId = "";//属性的bianma

    /**
     * The page size, sent as a string with every law list request.
     */
    private int mShowCount = 20;
    /**
     * The next page to request, not the last page loaded. It rises by one after each non-empty
     * page, and a value of 1 means the response replaces the list instead of appending to it.
     */
    private int mCurrentPage = 1;
    /**
     * Starts at 1 so the first scroll check passes before any page has reported a total.
     */
    private int totalPages = 1;

    @Override
    protected void initView(View contextView) {
        prolibRefrash.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the response clear the old list instead of appending to
            // it.
            mCurrentPage = 1;
            getLawList();
        });

        adapter = new LawListAdapter(beanList, R.layout.item_lawlibrary);
        prolibRv.setLayoutManager(new LinearLayoutManager(getContext()));
        prolibRv.setAdapter(adapter);
        // The adapter must be set first, because this also registers the item click listener on
        // it.
        setRvScrollStatu();

        Loader.show(getActivity());
        // Starts the request chain. The loader stays up until a law page arrives, no projects are
        // found, or a request fails.
        onPost(124, "https://api.jianzhu.example/jianzhumobile/mobile/", LibApi.class, "getMyPros", getAccessToken(), "YOUR_APP_KEY");
    }

    private void getLawList() {
        // Without a project id no request is sent and only the refresh spinner is stopped, so a
        // pull before the project is known simply ends.
        if (TextUtils.isEmpty(projectId)) {
            prolibRefrash.setRefreshing(false);
            return;
        }
        onPost(126, "https://api.jianzhu.example/jianzhumobile/mobile/", LibApi.class, "getProjectLawList", getAccessToken(), projectId, "", typeId, "" + mShowCount, "" + mCurrentPage, "YOUR_APP_KEY");
    }

    private void setRvScrollStatu() {
        prolibRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set on every scroll delta, so it reflects only the latest movement before the scroll
            // went idle.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时，滚到底部且向下滚动则加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && manager.findLastVisibleItemPosition() == (manager.getItemCount() - 1) && isSlidingToLast) {
                    // Example: with totalPages 3, loading pages 1 to 3 pushes mCurrentPage to 4,
                    // so the next scroll to the bottom shows the last-page toast instead of
                    // sending a request.
                    if (totalPages >= mCurrentPage) {
                        getLawList();
                    } else {
                        ToastUtils.showShortToast("已经是最后一页");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward its end.
                isSlidingToLast = dy > 0;
            }
        });

        adapter.addOnItemClickListener(position -> {
            // Ignores positions outside beanList, so a stale position cannot index past the list.
            if (position >= 0 && position < beanList.size()) {
                LawDetilActivity.intoLawDetil(getContext(), beanList.get(position).getLawId(), beanList.get(position).getLawName(), projectId, null);
            }
        });
    }

    @Override
    protected void postSuccess(Integer requestCode, Object object) {
        switch (requestCode) {
            case 124://我的项目：取当前项目，没有则取第一个
                List<SceneProBean> pros = ((ExListBean<SceneProBean>) object).getData();
                // Reset first so an empty project list leaves no earlier id behind.
                projectId = null;
                if (pros != null && !pros.isEmpty()) {
                    // The loop below does not break, but every match carries the same id, so the
                    // result is the same either way.
                    projectId = pros.get(0).getProjectId();
                    for (SceneProBean pro : pros) {
                        if (pro.getProjectId() != null && pro.getProjectId().equals(ProjectHelper.getInstance().getCurrentProjectId())) {
                            projectId = pro.getProjectId();
                        }
                    }
                    onPost(125, "https://api.jianzhu.example/jianzhumobile/mobile/", LibApi.class, "lawAttr", getAccessToken(), projectId, "YOUR_APP_KEY");
                } else {
                    ToastUtils.showShortToast("暂无项目");
                    Loader.dismiss();
                }
                break;
            case 125://业务属性
                List<LawAttrsBean> attrs = ((ExListBean<LawAttrsBean>) object).getData();
                attrsList.clear();
                // The old listeners are removed before the tabs are rebuilt, so removing and
                // adding tabs cannot trigger a stale load.
                prolibTab.clearOnTabSelectedListeners();
                prolibTab.removeAllTabs();
                if (attrs != null) {
                    attrsList.addAll(attrs);
                }
                for (LawAttrsBean attr : attrsList) {
                    prolibTab.addTab(prolibTab.newTab().setText(attr.getName()));
                }
                // The first attribute is used for the initial load, and an empty string is used
                // when there are none.
                typeId = attrsList.isEmpty() ? "" : attrsList.get(0).getBianma();
                // Attached only after the tabs exist, so adding them does not start a load; the
                // first load is requested explicitly below.
                prolibTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Tab positions line up with attrsList because the tabs were added from it
                        // in order.
                        typeId = attrsList.get(tab.getPosition()).getBianma();
                        mCurrentPage = 1;
                        Loader.show(getActivity());
                        getLawList();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                mCurrentPage = 1;
                getLawList();
                break;
            case 126://法规列表
                ExListBean<LawBean> exListBean = (ExListBean<LawBean>) object;
                List<LawBean> list = exListBean.getData();
                // Read from every page, so the last-page check always uses the newest total.
                totalPages = exListBean.getTotalPages();
                // Page 1 replaces the list; later pages append to it.
                if (mCurrentPage == 1) {
                    beanList.clear();
                }
                if (list != null && !list.isEmpty()) {
                    // An empty page leaves mCurrentPage unchanged, so the next scroll asks for the
                    // same page again.
                    mCurrentPage++;
                    beanList.addAll(list);
                }
                adapter.notifyDataSetChanged();
                prolibRefrash.setRefreshing(false);
                Loader.dismiss();
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorNo, String errorMsg) {
        // Clears both progress indicators whichever request failed, so a broken chain does not
        // leave the loader showing.
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        prolibRefrash.setRefreshing(false);
        // Falls back to a fixed message when the server gave none.
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }

    /**
     * 搜索当前项目的文库，带上当前属性和属性列表
     */
    public void intoSearch() {
        // Does nothing until both the project and its attributes are loaded.
        if (TextUtils.isEmpty(projectId) || attrsList.isEmpty()) {
            return;
        }
        // getSelectedTabPosition gives -1 when no tab is selected, and clamping to 0 then uses the
        // first attribute.
        int pos = Math.max(prolibTab.getSelectedTabPosition(), 0);
        SearchLibActivity.intoSearch(getContext(), projectId, "PRO", attrsList.get(pos), attrsList);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_orglib;
    }
}
