/*
 * Shows a paged list of site-check questions for one organization of the current project, plus a
 * count of locally saved drafts and a storage-usage bar. Loading is a chain of requests through
 * onPost and postSuccess: initData asks for the organization list (91 or 92), which selects the
 * first organization and calls loadListData (93), whose result triggers the charge-man check
 * (106), which triggers the capacity request (107). Paging state (mCurrentPage, totalPages), the
 * selected organization (mOrganizePosition, currentOrgId), the tab value types and filterBean are
 * shared by the scroll listener, the click handlers, the org sheet and onEventBus, and each of
 * them resets mCurrentPage to 1 before reloading. The draft badge is rebuilt from preferences on
 * every onResume.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.FilterEvent;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.badgeview.AoBadgeView;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.main.CommonWebActivity;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.activity.scene.AddCheckActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.FilterActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.OrgPermissionActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.OutlineActivity;
import com.vellefen.jianxunapp.module.project.adapter.BottomDialogLogOrgListAdapter;
import com.vellefen.jianxunapp.module.project.adapter.SceneAdapter;
import com.vellefen.jianxunapp.module.project.api.JournalApi;
import com.vellefen.jianxunapp.module.project.api.SceneApi;
import com.vellefen.jianxunapp.module.project.bean.IsChargeManBean;
import com.vellefen.jianxunapp.module.project.bean.scene.CapacityBean;
import com.vellefen.jianxunapp.module.project.bean.scene.FilterBean;
import com.vellefen.jianxunapp.module.project.bean.scene.OutlineBean;
import com.vellefen.jianxunapp.module.project.bean.scene.QuestionBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneOrgBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives StringEvent and KeyEvents through onEventBus to reload or re-filter the list, and posts
 * a FilterEvent after each page load.
 */
@BindEventBus
public class ScenecheckFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rv_scene)
    RecyclerView rvScene;
    @BindView(R.id.pb_scene)
    ProgressBar pbScene;
    @BindView(R.id.tv_scene_vol)
    TextView tvSceneVol;
    @BindView(R.id.tv_organize_org)
    TextView tvOrganizeName;
    @BindView(R.id.tv_scene_up)
    TextView tvSceneUp;
    @BindView(R.id.iv_scene_add)
    ImageView ivSceneAdd;
    @BindView(R.id.iv_scene_up)
    ImageView iv_scene_up;
    @BindView(R.id.sf_scene)
    SwipeRefreshLayout sfScene;
    @BindView(R.id.ll_scene_vol)
    LinearLayout ll_scene_vol;
    @BindView(R.id.action_scene)
    ImageView actionScene;
    @BindView(R.id.all_scene)
    TextView all_scene;
    @BindView(R.id.stay_scene)
    TextView stay_scene;

    /**
     * Also used by the back-to-top button to scroll the list to position 0.
     */
    private LinearLayoutManager layoutManager;
    private SceneAdapter mAdapter;//主列表adapter
    private BottomDialogLogOrgListAdapter orgAdapter; //机构列表
    private BottomSheetDialog bottomOrgSheetDialog; // 机构选择弹窗
    private List<SceneOrgBean> organizeList = new ArrayList<>(); // 项目下机构数据
    private List<QuestionBean> beanList = new ArrayList<>(); // 列表
    private FilterBean filterBean; //列表过滤
    private int mOrganizePosition = 0; //所选择机构位置
    private String currentProjectId; //所选项目
    private String currentOrgId; //所选机构
    /**
     * Either "1" or "2", set only by selects and sent with every list request.
     */
    private String types;
    /**
     * Both counts come from the latest page response and are forwarded in the FilterEvent;
     * filterCount is also the total shown on the footer row.
     */
    private int allCount;//所有问题数
    private int filterCount;
    /**
     * Page size, sent as a string with every list request.
     */
    private int mShowCount = 20;
    private int mCurrentPage = 1; //页码从1开始
    private int totalPages = 1; //总页数 默认为1
    private AoBadgeView badgeView;//草稿箱问题个数

    @Override
    protected int getContentView() {
        return R.layout.fragment_scenecheck;
    }

    @Override
    protected void initView(View contentView) {
        tvOrganizeName.setOnClickListener(this);
        // Must be set before any loadListData call, which reads its fields without a null check.
        filterBean = new FilterBean();
        tvSceneUp.setOnClickListener(this);
        ivSceneAdd.setOnClickListener(this);
        iv_scene_up.setOnClickListener(this);
        actionScene.setOnClickListener(this);
        all_scene.setOnClickListener(this);
        stay_scene.setOnClickListener(this);
        sfScene.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh reloads the organization list, which selects the first organization
                // again and reloads the list from page 1.
                mCurrentPage = 1;
                initData();
            }
        });
        badgeView = new AoBadgeView(getActivity());
        mAdapter = new SceneAdapter(getContext(), beanList);
        layoutManager = new LinearLayoutManager(getContext());
        rvScene.setLayoutManager(layoutManager);
        rvScene.setAdapter(mAdapter);
        setRvScrollStatu();
        // Starts on tab "1" so the first list request has a types value.
        selects(1);
        // When the offline flag is set no request is sent, so the list and organization name stay
        // empty and only the notice dialog appears.
        if (!PrefUtils.getBoolean("NONET", false)) {
            Loader.show(getActivity());
            initData();
        } else {
            EdtOrTxtDialog.initByAccept(getChildFragmentManager(), "温馨提示！", "当前网络为离线状态，您可以照常填写问题保存到草稿箱", true).setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                @Override
                public void onEditContent(String name, String readOnlyTxt) {

                }
            });
        }
    }

    private void initData() {
        // Read again on each call, so a pull-to-refresh picks up a project switched elsewhere; the
        // id "-1" fetches organizations without a project id, any other id fetches that project's
        // organizations, and both answers are handled by the same case in postSuccess.
        currentProjectId = ProjectHelper.getInstance().getCurrentProjectId();
        // 自定义
        if (currentProjectId.equals("-1")) {
            onPost(92, "http://www.server.example/mobile/", SceneApi.class, "getNotBindOrgs", getAccessToken(), "YOUR_APP_ID");
        } else { // 非自定义
            onPost(91, "http://www.server.example/mobile/", SceneApi.class, "getOrglist", getAccessToken(), currentProjectId, "YOUR_APP_ID");
        }
    }

    //查询草稿箱的条目数
    private void initOutline() {
        List<OutlineBean> outQuestions = new ArrayList<>();
        // Drafts are stored per user as one JSON array under a key built from the user id; an
        // empty string means nothing saved.
        String json = PrefUtils.getString("OUTLINEDATA" + getUid(), "");
        if (!TextUtils.isEmpty(json)) {
            List<OutlineBean> beanQuestion = new Gson().fromJson(json, new TypeToken<ArrayList<OutlineBean>>() {
            }.getType());
            // The local list is new on each call, so clearing it only matters for the count taken
            // next.
            outQuestions.clear();
            outQuestions.addAll(beanQuestion);
            int number = outQuestions.size();
            if (number == 0) {
                tvSceneUp.setVisibility(View.GONE);
                badgeView.hide(true);
            } else {
                tvSceneUp.setVisibility(View.VISIBLE);
                // Caps the badge text: 7 drafts shows "7", 150 drafts shows "99+".
                String twoAo = number > 99 ? "99+" : number + "";
                badgeView.setBadgeText(twoAo);
                badgeView.setBadgeTextColor(Color.parseColor("#FFFFFF"));
                badgeView.setBadgeTextSize(20, false);
                badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
                badgeView.setGravityOffset(0, 0, false);//设置偏移
                badgeView.setShowShadow(true);
                // The badge is drawn on the upload text view, which is made visible only when at
                // least one draft exists.
                badgeView.bindTarget(tvSceneUp);
            }
        } else {
            tvSceneUp.setVisibility(View.GONE);
            badgeView.hide(true);
        }

    }

    /**
     * Any value other than 1 selects tab "2"; only the tab colors and types change here, so
     * callers reset the page and load the list themselves.
     */
    private void selects(int types) {
        if (types == 1) {
            this.types = "1";
            all_scene.setTextColor(getResources().getColor(R.color.white));
            all_scene.setBackgroundResource(R.drawable.login_bt_shape);
            stay_scene.setTextColor(getResources().getColor(R.color.black));
            stay_scene.setBackgroundResource(R.drawable.login_bt_shape_gray);
        } else {
            this.types = "2";
            all_scene.setTextColor(getResources().getColor(R.color.black));
            all_scene.setBackgroundResource(R.drawable.login_bt_shape_gray);
            stay_scene.setTextColor(getResources().getColor(R.color.white));
            stay_scene.setBackgroundResource(R.drawable.login_bt_shape);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts drafts each time the fragment returns to the front, so the badge follows drafts
        // saved or uploaded in other screens.
        initOutline();
    }

    private void setRvScrollStatu() {
        rvScene.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the most recent scroll step, set in onScrolled and read when
            // scrolling stops.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Buttons and the capacity bar are restored only after scrolling settles; while
                // moving, viewScrollVisible hides them.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ivSceneAdd.setVisibility(View.VISIBLE);
                    // The capacity bar returns only when the first row is back in view.
                    int first = manager.findFirstVisibleItemPosition();
                    if (first == 0) {
                        ll_scene_vol.setVisibility(View.VISIBLE);
                    }

                    // 判断是否滚动到底部，并且是向下滚动
                    if (manager.findLastVisibleItemPosition() == (manager.getItemCount() - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (totalPages >= mCurrentPage) {
                            // mCurrentPage already points to the next page, so with 3 total pages
                            // the loads are pages 1, 2 and 3, mCurrentPage becomes 4 and the check
                            // 3 >= 4 stops further requests.
                            loadListData();
                        }
                        // The back-to-top button appears only after a downward scroll reaches the
                        // last row.
                        iv_scene_up.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward the end of the list.
                isSlidingToLast = dy > 0;
                viewScrollVisible(dy);
            }

            private void viewScrollVisible(int dy) {
                // A zero dy shows the add button and capacity bar; any movement hides both, and
                // the back-to-top button is hidden on every step.
                ivSceneAdd.setVisibility(dy == 0 ? View.VISIBLE : View.GONE);
                ll_scene_vol.setVisibility(dy == 0 ? View.VISIBLE : View.GONE);
                iv_scene_up.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        switch (requestCode) {
            case 91: // 非自定义-获取Org
            case 92: // 自定义-获取Org
                ExListBean sceneOrgBean = (ExListBean) result;
                List<SceneOrgBean> listData = sceneOrgBean.getData();
                organizeList.clear();
                // With no organizations the chain stops here: the list is emptied, the loader
                // closed, and no list, charge-man or capacity request is sent.
                if (listData != null && listData.size() > 0) {
                    organizeList.addAll(listData);
                    // Every reload of organizations selects the first one again, dropping a choice
                    // made in the bottom sheet.
                    mOrganizePosition = 0;
                    // loadListData sends this id, so it must be set before that call.
                    this.currentOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    tvOrganizeName.setText(organizeList.get(mOrganizePosition).getOrgName());
                    loadListData();
                } else {
                    tvOrganizeName.setText("该项目下还没有组织关联");
                    beanList.clear();
                    mAdapter.notifyDataSetChanged();
                    Loader.dismiss();
                }
                sfScene.setRefreshing(false);
                break;
            case 93:

                ExListBean questionBeanList = (ExListBean) result;
                List<QuestionBean> listQU = questionBeanList.getData();
                // Totals are taken from every page, so a later page overwrites earlier values.
                totalPages = questionBeanList.getTotalPages();
                allCount = questionBeanList.getTotalCount();
                filterCount = questionBeanList.getTotalRecords();
                if (listQU != null && listQU.size() > 0) {
                    // Page 1 replaces the list; later pages append to it.
                    if (mCurrentPage == 1) {
                        beanList.clear();
                    }
                    beanList.addAll(listQU);
                    // Once the last page is in, an extra row flagged as footer carries filterCount
                    // for the adapter to show as the total.
                    if (mCurrentPage >= totalPages) {
                        QuestionBean bean = new QuestionBean();
                        bean.setFoot(true);
                        bean.setTotal(filterCount);
                        beanList.add(bean);
                    }
                    // Advances only when the page returned rows, and always after the footer
                    // check, so the footer is added once per full load.
                    mCurrentPage++;
                } else {
                    // An empty answer replaces the whole list with just the footer row.
                    beanList.clear();
                    QuestionBean bean = new QuestionBean();
                    bean.setFoot(true);
                    bean.setTotal(filterCount);
                    beanList.add(bean);
                }
                mAdapter.notifyDataSetChanged();
                sfScene.setRefreshing(false);
                // After every page the charge-man state is asked again for the selected
                // organization.
                onPost(106, "http://www.server.example/mobile/", JournalApi.class, "isChargeMan", getAccessToken(),
                        organizeList.get(mOrganizePosition).getProjectOrgId(), "YOUR_APP_ID");
                break;
            case 106:
                ExListBean isChargeMan = (ExListBean) result;
                // Only the first element of the response is read.
                int isLeader = ((IsChargeManBean) isChargeMan.getData().get(0)).getIsChargeMan();
                if (currentProjectId.equals("-1")) { // 自定义
                    // A custom project always reports -1 to listeners, whatever the server
                    // returned.
                    isLeader = -1;
                }
                // Listeners receive the total count, the filtered count and the charge-man flag
                // after each page.
                EventBus.getDefault().post(new FilterEvent("FILTER", allCount, filterCount, isLeader));
                onPost(107, "http://www.server.example/mobile/", SceneApi.class, "capacity", getAccessToken(), organizeList.get(mOrganizePosition).getProjectOrgId(), "YOUR_APP_ID");
                break;
            case 107:
                ExListBean capacityBean = (ExListBean) result;
                // Only the first element of the capacity response is used.
                CapacityBean bean = (CapacityBean) capacityBean.getData().get(0);
                initCapacity(bean);
                // Last step of the chain, so the loader opened by initView or a tab switch closes
                // here.
                Loader.dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
        // Any failing step ends the chain, so the spinner and loader are cleared and the message
        // is shown, or a fixed network text when the message is empty.
        sfScene.setRefreshing(false);
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_organize_org:
                showBottomOrgSheetDialog();
                break;
            case R.id.iv_scene_add:
                // Guards against an empty organization list; in that case the add screen opens
                // with empty organization and project ids.
                if (mOrganizePosition >= 0 && mOrganizePosition < organizeList.size()) {
                    String orId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    // A custom project (id "-1") is passed on as an empty project id.
                    AddCheckActivity.intoAddCheck(getContext(), orId, currentProjectId.equals("-1") ? "" : currentProjectId);
                } else {
                    AddCheckActivity.intoAddCheck(getContext(), "", "");
                }
                break;
            case R.id.tv_scene_up:
                startActivity(new Intent(getActivity(), OutlineActivity.class));
                break;
            case R.id.iv_scene_up:
                layoutManager.smoothScrollToPosition(rvScene, null, 0);
                break;
            case R.id.action_scene:
                CommonWebActivity.intoCommonWeb(getContext(), Config.CHECKABOUT);
                break;
            case R.id.all_scene:
                mCurrentPage = 1;
                selects(1);
                // mOrganizePosition is never negative, so this only checks that organizations are
                // loaded before requesting the list.
                if (mOrganizePosition < organizeList.size()) {
                    Loader.show(getContext());
                    loadListData();
                }
                break;
            case R.id.stay_scene:
                mCurrentPage = 1;
                selects(2);
                if (mOrganizePosition < organizeList.size()) {
                    Loader.show(getContext());
                    loadListData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出选择机构弹窗
     */
    private void showBottomOrgSheetDialog() {
        // The sheet and its adapter are built once, on first use, and reused afterwards.
        if (bottomOrgSheetDialog == null) {
            bottomOrgSheetDialog = new BottomSheetDialog(mContext);
            View asset_pap_view = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView rv_capital = (VerticalRecycleView) asset_pap_view.findViewById(R.id.recycler_view);
            TextView tv_cancel = (TextView) asset_pap_view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomOrgSheetDialog.dismiss();
                }
            });
            orgAdapter = new BottomDialogLogOrgListAdapter(R.layout.item_bottem_dialog, organizeList);
            orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking an organization switches to it with an empty filter and page 1, but
                    // keeps the current tab.
                    bottomOrgSheetDialog.dismiss();
                    tvOrganizeName.setText(organizeList.get(position).getOrgName());
                    mOrganizePosition = position;
                    currentOrgId = organizeList.get(position).getProjectOrgId();
                    filterBean = new FilterBean();
                    mCurrentPage = 1;
                    loadListData();
                }
            });
            rv_capital.setAdapter(orgAdapter);
            bottomOrgSheetDialog.setContentView(asset_pap_view);
        }
        // Refreshes the rows on every show, since organizeList can be cleared and refilled by a
        // later organization request.
        orgAdapter.notifyDataSetChanged();
        bottomOrgSheetDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void initCapacity(CapacityBean cb) {
        int vol;
        int all_vol;
        double vo = Double.valueOf(cb.getUsedCapacity()) * 100;
        double all_vo = Double.valueOf(cb.getTotalCapacity()) * 100;
        vol = (int) vo;
        all_vol = (int) all_vo;
        pbScene.setMax(all_vol);
        pbScene.setProgress(vol);
        // The label shows the raw values with an "M" suffix, not the scaled numbers.
        tvSceneVol.setText(cb.getUsedCapacity() + "M" + "/" + cb.getTotalCapacity() + "M");
    }

    @Override
    public void onEventBus(Object event) {
        super.onEventBus(event);
        if (event instanceof StringEvent) { // 刷新
            StringEvent event1 = (StringEvent) event;
            String mMsg = event1.getmMsg();
            if (mMsg.equals("SCENEUPDATE")) {
                mCurrentPage = 1;
                loadListData();
            }
        } else if (event instanceof KeyEvents) { // 过滤
            KeyEvents keyEvents = (KeyEvents) event;
            if ("FILTERBEAN".equals(keyEvents.getmKeys())) {
                mCurrentPage = 1;
                filterBean = GsonUtils.fromJson(keyEvents.getmMsg(), FilterBean.class);
                loadListData();
            }
        }
    }

    /**
     * Sends one page request for the selected organization with the tab value, every filter field,
     * the page size and mCurrentPage as strings; the answer arrives as request 93. Before initData
     * has read a project id it does nothing.
     */
    private void loadListData() {
        if (currentProjectId == null) {
            return;
        }
        onPost(
                93, "http://www.server.example/mobile/", SceneApi.class, "findCheckupQuestion",
                getAccessToken(),
               currentProjectId.equals("-1")?"":currentProjectId,
                currentOrgId,
                types,
                filterBean.getQuestionTitle(), // 搜索关键词
                filterBean.getMemberName(), // 回复人
                filterBean.getMemberType(),
                filterBean.getQuestionAttrs(),
                filterBean.getCheckupTypes(), // 检查类型
                filterBean.getStatus(), // 状态
                filterBean.getStartTime(), // 开始时间
                filterBean.getEndTime(), // 结束时间
                filterBean.getHavePicture(), // 只显示有照片的
                mShowCount + "", mCurrentPage + "",
                "YOUR_APP_ID");
    }

    /**
     * Opens the filter screen with the current filterBean; a filter that later arrives as a
     * "FILTERBEAN" KeyEvents replaces it.
     */
    public void intoFilter() {
        FilterActivity.intoFilter(getContext(), filterBean);

    }

    public void intoSet() {
        // Does nothing when no organization is loaded; a custom project is passed as an empty
        // project id.
        if (mOrganizePosition >= organizeList.size()) {
            return;
        }
        OrgPermissionActivity.intoPermission(getContext(), organizeList.get(mOrganizePosition).getProjectOrgId(), currentProjectId.equals("-1") ? "" : currentProjectId);
    }
}
