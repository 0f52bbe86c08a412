/*
 * Shows the organizations of the current project and, for the selected one, its members grouped in
 * an expandable list, with shortcuts to chats, a member's division of work and organization
 * management screens. initData sends one of two list requests (code 6 or 8), and postSuccess fills
 * organizeList from the reply, selects its first entry and chains request 7. That request's reply
 * rebuilds memberList and the adapter. Pull to refresh, event bus messages and picks in the bottom
 * sheet all rerun part of this chain. mOrganizePosition and currentOrgId hold the selection that
 * the chat icon, the bottom sheet and the division menu item all read.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.JXExpandableListView;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.bubblepop.BubbleLinearLayout;
import com.vellefen.jianxunapp.common.widget.bubblepop.BubblePopupWindow;
import com.vellefen.jianxunapp.common.widget.bubblepop.BubbleStyle;
import com.vellefen.jianxunapp.common.widget.bubblepop.Utils;
import com.vellefen.jianxunapp.module.cloudim.activity.ChatActivity;
import com.vellefen.jianxunapp.module.cloudim.api.ImApi;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;
import com.vellefen.jianxunapp.module.cloudim.db.UserDB;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.activity.ControlOrgActivity;
import com.vellefen.jianxunapp.module.project.activity.CorrelationActivity;
import com.vellefen.jianxunapp.module.project.activity.CreatOrgActivity;
import com.vellefen.jianxunapp.module.project.activity.org.DivisionActivity;
import com.vellefen.jianxunapp.module.project.activity.org.OrgGrantActivity;
import com.vellefen.jianxunapp.module.project.adapter.BottomDialogListAdapter;
import com.vellefen.jianxunapp.module.project.adapter.MemberListAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.DepartmentBean;
import com.vellefen.jianxunapp.module.project.bean.FengongBean;
import com.vellefen.jianxunapp.module.project.bean.OrganizeDetilBean;
import com.vellefen.jianxunapp.module.project.bean.OrganizeMemberBean;
import com.vellefen.jianxunapp.module.project.bean.ProjectBean;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;
import com.vellefen.jianxunapp.module.project.pop.AddWorkPop;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目页  组织
 */
@BindEventBus
public class OrganizeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Base address passed as the second argument of every onPost call in this fragment.
     */
    private static final String BASE_URL = "https://api.example/jianzhumobile/mobile/";
    /**
     * Sent as the last argument of every request this fragment makes.
     */
    private static final String ANDROID_V = "YOUR_APP_ID";

    @BindView(R.id.cs_organize_org)
    TextView csOrganizeOrg;//当前组织名称
    @BindView(R.id.iv_organize_menuorg)
    ImageView ivOrganizeMenuorg;//组织列表menu
    @BindView(R.id.iv_organize_lv)
    JXExpandableListView ivOrganizeLv;
    @BindView(R.id.ll_organize)
    LinearLayout ll_organize;
    @BindView(R.id.btn_organize_createorganize)
    Button btnOrganizeCreateorganize;
    @BindView(R.id.ll_organize_none)
    LinearLayout llOrganizeNone;
    @BindView(R.id.swipe_refresh_org)
    SwipeRefreshLayout swipe_refresh_org;
    /**
     * Built once in initOrgPop; onClick shows it from the menu icon and dismisses it before
     * running any of its menu actions.
     */
    private BubblePopupWindow orgWindow;
    @BindView(R.id.cs_organize_orgchat)
    ImageView csOrganizeOrgchat;//项目群聊
    @BindView(R.id.lly_organize)
    LinearLayout llyOrganize;//组织选择


    /**
     * Organizations of the current project, cleared and refilled in place on each code 6 or 8
     * reply. The bottom sheet adapter receives this same list instance, so refilling it is enough
     * for the sheet to show the new rows after notifyDataSetChanged.
     */
    private List<ProjectOrganizeBean> organizeList = new ArrayList<>();
    /**
     * Groups shown by the expandable list, in the order creators, leaders, departments. The
     * adapter holds this same instance, so it must be cleared and refilled rather than reassigned.
     */
    private List<DepartmentBean> memberList = new ArrayList<>();

    private MemberListAdapter memberListAdapter;

    /**
     * Reread from ProjectHelper on every initData call, so a project switch is picked up on the
     * next reload.
     */
    private ProjectBean currentProject;
    /**
     * Project-org id of the selected organization; it stays unset until the first non-empty list
     * reply, which the division menu item checks for.
     */
    private String currentOrgId;

    /**
     * Popup that shows a member's division remark; its callback ignores both values.
     */
    private AddWorkPop workPop;
    /**
     * Created lazily on the first showBottomSheetDialog call and reused afterwards.
     */
    private BottomSheetDialog bottomSheetDialog;
    private BottomDialogListAdapter adapter;

    @Override
    protected void initView(View view) {
        // The loader is dismissed by postSuccess or postFail once a reply arrives.
        Loader.show(mContext);
        initOrgPop();
        initData();
        memberListAdapter = new MemberListAdapter(getContext(), memberList);
        // A null indicator removes the default expand arrow from group rows.
        ivOrganizeLv.setGroupIndicator(null);
        ivOrganizeLv.setAdapter(memberListAdapter);
        ivOrganizeLv.setOnScrollListenerRefresh(swipe_refresh_org);
        ivOrganizeLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // 逻辑:memberPhone 非空 取 memberPhone   为空 取 phone
                if (groupPosition >= 0 && groupPosition < memberList.size()) {
                    List<OrganizeMemberBean> childList = memberList.get(groupPosition).getMemberList();
                    if (childPosition >= 0 && childPosition < childList.size()) {
                        // Example: memberPhone "" and phone "138…" gives phone; a non-empty
                        // memberPhone always wins.
                        String phone = StringUtils.isEmpty(childList.get(childPosition).getMemberPhone()) ?
                                childList.get(childPosition).getPhone() : childList.get(childPosition).getMemberPhone();
                        // Request 48 looks the user up by phone. On success, postSuccess stores
                        // the user and opens a one-to-one chat; on failure, postFail shows the
                        // not-registered toast.
                        onPost(48, BASE_URL, ImApi.class, "getUserInfo", getAccessToken(), phone, "", ANDROID_V);
                    }
                }
                // Returning false leaves the list's default child click handling in place.
                return false;
            }
        });
        ivOrganizeLv.setOnItemLongClickListener(onItemLongClickListener);//长按分工
        //下拉刷新
        swipe_refresh_org.setOnRefreshListener(() -> {
            initData();
        });

        workPop = new AddWorkPop(getActivity(), (tips1, tips2) -> {
        });

        ivOrganizeMenuorg.setOnClickListener(this);
        btnOrganizeCreateorganize.setOnClickListener(this);
        llyOrganize.setOnClickListener(this);

    }


    /**
     * A project id of "-1" means no project is bound, so the unbound organizations are requested
     * instead. Both replies go through the same case in postSuccess.
     */
    private void initData() {
        //当前项目
        currentProject = ProjectHelper.getInstance().getCurrentProject();
        //如果当前项目id为-1:获取未绑定项目的组织集合
        if (currentProject.getProjectId().equals("-1"))
            onPost(8, BASE_URL, OrganizeApi.class, "getNotBindOrgList", getAccessToken(), ANDROID_V);
        else
            onPost(6, BASE_URL, OrganizeApi.class, "getGrantOrgList", getAccessToken(), currentProject.getProjectId(), ANDROID_V);
    }

    /**
     * 初始化menu 气泡pop
     */
    private void initOrgPop() {
        //menu
        View menuViewNet = LayoutInflater.from(getActivity()).inflate(R.layout.layout_orgpop, null);
        // Every row of the bubble menu routes to this fragment's onClick.
        menuViewNet.findViewById(R.id.tv_orgpop_creat).setOnClickListener(this);
        menuViewNet.findViewById(R.id.tv_orgpop_manage).setOnClickListener(this);
        menuViewNet.findViewById(R.id.tv_orgpop_connet).setOnClickListener(this);
        menuViewNet.findViewById(R.id.tv_orgpop_grant).setOnClickListener(this);
        //分工管理
        menuViewNet.findViewById(R.id.tv_propop_find).setOnClickListener(this);
        // The bubble layout is the container the popup draws its arrow and background on.
        BubbleLinearLayout bubbleLayoutNet = (BubbleLinearLayout) menuViewNet.findViewById(R.id.bl_orgpop);
        orgWindow = new BubblePopupWindow(menuViewNet, bubbleLayoutNet);
        // The menu closes on a touch inside it or outside it.
        orgWindow.setCancelOnTouch(true);
        orgWindow.setCancelOnTouchOutside(true);
        orgWindow.setPadding(Utils.dp2px(15));


        csOrganizeOrgchat.setOnClickListener(v -> {
            // Opens the group chat, using the selected organization's project-org id as the group
            // id. The icon is enabled only after a code 7 reply with membership, so organizeList
            // is non-empty when this runs.
            ChatActivity.navToChat(getContext(), organizeList.get(mOrganizePosition).getProjectOrgId(), TIMConversationType.Group);
        });
    }

    @Override
    protected void postSuccess(Integer what, Object result) {
        // Request codes: 7 organization details, 6 and 8 organization lists, 48 user lookup by
        // phone, 201 a member's division remark.
        switch (what) {
            case 7://getOrgInfo
                swipe_refresh_org.setRefreshing(false);
                Loader.dismiss();
                ExListBean<OrganizeDetilBean> rootBean = (ExListBean<OrganizeDetilBean>) result;

                // Only the first element of the reply is used.
                OrganizeDetilBean orgDetilBean = rootBean.getData().get(0);

                // A nonzero membership flag shows and enables the group chat icon; zero hides and
                // disables it.
                if (orgDetilBean.getIsOrgMember() != 0) {
                    csOrganizeOrgchat.setVisibility(View.VISIBLE);
                    csOrganizeOrgchat.setEnabled(true);
                } else {
                    csOrganizeOrgchat.setVisibility(View.INVISIBLE);
                    csOrganizeOrgchat.setEnabled(false);
                }

                // Example: one creator group, a null leader list and three departments give four
                // groups in that order; null lists are skipped.
                memberList.clear();
                if (orgDetilBean.getOrgCreatorList() != null) {
                    memberList.addAll(orgDetilBean.getOrgCreatorList());
                }
                if (orgDetilBean.getOrgLeaderedList() != null) {
                    memberList.addAll(orgDetilBean.getOrgLeaderedList());
                }
                if (orgDetilBean.getDepartmentList() != null) {
                    memberList.addAll(orgDetilBean.getDepartmentList());
                }

                // The user's role flags are handed to the adapter before the redraw, so the rows
                // are rebuilt with them.
                memberListAdapter.setIsCharge(orgDetilBean.getUserOrgRole(), orgDetilBean.getIsChargeMan(), orgDetilBean.getMemberRole(), orgDetilBean.getIsOrgMember());
                memberListAdapter.notifyDataSetChanged();

                // Every group is expanded so that all members are visible without tapping a
                // header.
                for (int i = 0; i < memberListAdapter.getGroupCount(); i++) {
                    ivOrganizeLv.expandGroup(i);
                }
                break;
            case 6://getGrantOrgList
            case 8://getNotBindOrgList

                swipe_refresh_org.setRefreshing(false);
                Loader.dismiss();

                ExListBean<ProjectOrganizeBean> bean = (ExListBean<ProjectOrganizeBean>) result;
                // The previous organization's members are dropped here; memberList is filled again
                // when the chained request 7 answers.
                memberList.clear();
                List<ProjectOrganizeBean> list = bean.getData();
                organizeList.clear();
                if (list != null && list.size() > 0) {
                    organizeList.addAll(list);
                    //默认第一个
                    mOrganizePosition = 0;
                    currentOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    csOrganizeOrg.setText(organizeList.get(mOrganizePosition).getOrgName());
                    //获取组织信息
                    onPost(7, BASE_URL, OrganizeApi.class, "getOrgInfo", getAccessToken(), currentOrgId, ANDROID_V);

                    llOrganizeNone.setVisibility(View.GONE);
                    ivOrganizeLv.setVisibility(View.VISIBLE);
                } else {
                    // With no organizations, the empty view replaces the list, and the group chat
                    // stays hidden and disabled.
                    llOrganizeNone.setVisibility(View.VISIBLE);
                    ivOrganizeLv.setVisibility(View.GONE);
                    csOrganizeOrgchat.setVisibility(View.INVISIBLE);
                    csOrganizeOrgchat.setEnabled(false);
                    csOrganizeOrg.setText("该项目下还没有组织关联");
                }
                break;
            case 48://查询用户
                Loader.dismiss();
                ExListBean<UserBean> list1 = (ExListBean<UserBean>) result;
                UserBean bean1 = list1.getData().get(0);
                // Nothing happens if the user has no userId. Otherwise the user is saved locally
                // before the chat opens.
                if (bean1 != null && !StringUtils.isEmpty(bean1.getUserId())) {
                    UserDB userDB = new UserDB();
                    userDB.save(bean1);
                    ChatActivity.navToChat(getContext(), bean1.getUserId(), TIMConversationType.C2C);
                }
                break;
            case 201://获取分工
                ExDataBean<FengongBean> fenBean = (ExDataBean<FengongBean>) result;
                FengongBean data = fenBean.getData();
                // An empty remark shows the placeholder "暂无分工！" instead.
                workPop.show("", TextUtils.isEmpty(data.getRemark()) ? "暂无分工！" : data.getRemark(), false);
                break;
        }
    }

    @Override
    protected void postFail(Integer what, Integer status, String error) {
        // Shared by every request code: the refresh spinner and the loader are stopped whatever
        // failed.
        swipe_refresh_org.setRefreshing(false);
        Loader.dismiss();
        LogUtils.Ao(error);
        // A failed user lookup is taken to mean the phone number is not registered.
        if (what == 48)
            ToastUtils.showShortToast("该用户尚未注册，请通知他（她）注册");
        else
            ToastUtils.showShortToast(StringUtils.isEmpty(error) ? "网络异常" : error);
    }

    /**
     * Index into organizeList of the selected organization. It is set to 0 on each list load and
     * to the tapped row in the bottom sheet.
     */
    private int mOrganizePosition = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_organize;
    }

    /**
     * 长按成员, 获取其分工信息
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
            // i is a flat row index that counts group headers. Example: with group A expanded (two
            // children) followed by group B, index 2 gives group 0 child 1, and index 3 gives
            // group 1 child -1.
            long packedPos = ivOrganizeLv.getExpandableListPosition(i); // i 即为index

            int groupPos = ExpandableListView.getPackedPositionGroup(packedPos);
            int childPos = ExpandableListView.getPackedPositionChild(packedPos);
            LogUtils.Ao("长按位置   " + groupPos + "     " + childPos);

            // A child position of -1 means a group header was pressed, which is ignored.
            if (childPos != -1) {  // 不是分组
                if (groupPos >= 0 && groupPos < memberList.size()) {
                    List<OrganizeMemberBean> childList = memberList.get(groupPos).getMemberList();
                    if (childPos >= 0 && childPos < childList.size()) {
                        String orgMemberId = childList.get(childPos).getOrgMemberId();
                        if (!TextUtils.isEmpty(orgMemberId)) {
                            //获取某个用户的分工信息
                            onPost(201, BASE_URL, OrganizeApi.class, "getFunctionalRemark", getAccessToken(), orgMemberId, ANDROID_V);
                        }

                    }
                }
            }

            // Returning true consumes the long press for every row, headers included.
            return true;
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_organize_menuorg:
                // The bubble opens under the menu icon with its arrow pointing up at it.
                orgWindow.showArrowTo(ivOrganizeMenuorg, BubbleStyle.ArrowDirection.Up);
                break;
            case R.id.btn_organize_createorganize:
                CreatOrgActivity.intoCreatOrg(getContext());
                break;
            case R.id.tv_orgpop_creat:
                if (orgWindow != null && orgWindow.isShowing()) {
                    orgWindow.dismiss();
                }
                CreatOrgActivity.intoCreatOrg(getContext());
                break;
            case R.id.tv_orgpop_manage:
                if (orgWindow != null && orgWindow.isShowing()) {
                    orgWindow.dismiss();
                }
                ControlOrgActivity.intoControlOrg(getContext());
                break;
            case R.id.tv_orgpop_connet:
                if (orgWindow != null && orgWindow.isShowing()) {
                    orgWindow.dismiss();
                }
                CorrelationActivity.intoCorr(getContext());
                break;
            case R.id.tv_orgpop_grant:
                if (orgWindow != null && orgWindow.isShowing()) {
                    orgWindow.dismiss();
                }
                OrgGrantActivity.intoOrgGrant(getContext());
                break;

            case R.id.tv_propop_find:
                if (orgWindow != null && orgWindow.isShowing()) {
                    orgWindow.dismiss();
                }
                // The division screen needs a selected organization, so it is blocked until a list
                // reply has set currentOrgId.
                if (TextUtils.isEmpty(currentOrgId)) {
                    ToastUtils.showShortToast("请先选择组织");
                    return;
                }
                DivisionActivity.intoDivision(mContext, currentOrgId, false);
                break;
            //弹出底部对话框
            case R.id.lly_organize:
                // Always passes organizeList, the same instance the sheet captured when it was
                // first built.
                showBottomSheetDialog(organizeList);
                break;
        }
    }


    @Override
    public void onEventBus(Object event) {
        super.onEventBus(event);
        if (event instanceof KeyEvents) {
            // KeyEvents cause a reload only while the selection index is valid, which means the
            // organization list is non-empty; only the keys "notify" and "del" trigger it.
            if (mOrganizePosition >= 0 && mOrganizePosition < organizeList.size()) {
            String key = ((KeyEvents) event).getmKeys();
            if (key.equals("notify") || key.equals("del")) {
                initData();
            }
        } }else if (event instanceof StringEvent) {
            //项目或组织有变化时重新请求
            StringEvent event1 = (StringEvent) event;
            // Either message reruns the full list and detail chain.
            if (event1.getmMsg().equals("UPDATAPRO") || event1.getmMsg().equals("UPDATAORG")) {
                initData();
            }
        }
    }


    private void showBottomSheetDialog(final List<ProjectOrganizeBean> data) {
        // The dialog and its adapter are built on the first call only, so they keep the list
        // passed that time; later calls just refresh and show it.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(mContext);
            View bottomLayout = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView recyclerView = (VerticalRecycleView) bottomLayout.findViewById(R.id.recycler_view);
            TextView cancelBtn = (TextView) bottomLayout.findViewById(R.id.tv_cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                }
            });
            adapter = new BottomDialogListAdapter(R.layout.item_bottem_dialog, data);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    bottomSheetDialog.dismiss();
                    // The name is read from data and the id from organizeList. Both are the same
                    // list instance here.
                    csOrganizeOrg.setText(data.get(i).getOrgName());
                    mOrganizePosition = i;
                    currentOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    //获取组织信息
                    onPost(7, BASE_URL, OrganizeApi.class, "getOrgInfo", getAccessToken(), currentOrgId, ANDROID_V);
                }
            });
            recyclerView.setAdapter(adapter);
            bottomSheetDialog.setContentView(bottomLayout);
        }
        // Refreshes rows to reflect any organizeList change made since the dialog was last shown.
        adapter.notifyDataSetChanged();
        bottomSheetDialog.show();
    }
}
