/*
 * Lets the user filter progress data either by plan or by organisation member, then posts the
 * chosen date range, ids and mode on EventBus and closes. Choosing a radio button sets operateType
 * and calls loadData, whose response lands in postSuccess. postSuccess copies the server list into
 * planListInfos or memberListInfos, rebuilds the shared nodes tree with changeData or
 * changeMemberData, and makes a fresh TreeViewAdapter through initAdapter. Row clicks come back
 * through onClickSelected or onClickSelectMember, and the select-all row through onViewClicked;
 * each rewrites the beans' checked state, edits planIds or userIds and rebuilds nodes before
 * refreshing the adapter. submit reads the date text and joins the id lists.
 */
package com.vellefen.jianxunapp.module.project.activity.progress;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.ScreenPlanResultEvent;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewAdapter;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.adapter.progress.ScreenDeptDirectoryNodeBinder;
import com.vellefen.jianxunapp.module.project.adapter.progress.ScreenDeptMemberDirectoryNodeBinder;
import com.vellefen.jianxunapp.module.project.adapter.progress.ScreenPlanDirectoryNodeBinder;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.ScreenOrgMemberListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.ScreenOrgProgressPlanListInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the plan binder's selection callback, so plan rows report their clicks to
 * onClickSelected.
 */
public class ScreenProgressActivity extends BaseActivity implements ScreenPlanDirectoryNodeBinder.OnClickSelectedListener {

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.radio_one)
    RadioButton radioOne;
    @BindView(R.id.radio_two)
    RadioButton radioTwo;
    @BindView(R.id.radio_three)
    RadioButton radioThree;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.lly_all)
    LinearLayout llyAll;
    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Filter mode: "0" loads the plan tree and fills planIds, while "1" and "2" both load the
     * member tree and fill userIds; the value is sent as accordingTo on submit.
     */
    private String operateType = "0";
    /**
     * Mirrors the select-all icon; changeData and changeMemberData copy it into every bean, and
     * unticking any single row resets it to false.
     */
    private boolean isAllSelected = false;
    private TreeViewAdapter adapter;
    /**
     * Root nodes shared with the adapter; every rebuild clears and refills this same list rather
     * than replacing it, then passes it to adapter.refresh.
     */
    private List<TreeNode> nodes = new ArrayList<>();
    /**
     * Server data for the current mode; the beans themselves carry the selected or checked flags,
     * so rebuilding the tree from them keeps earlier choices visible.
     */
    private List<ScreenOrgProgressPlanListInfo> planListInfos = new ArrayList<>();
    private List<ScreenOrgMemberListInfo> memberListInfos = new ArrayList<>();

    /**
     * Ids picked so far, in click order; submit joins each list with commas.
     */
    private List<String> planIds = new ArrayList<>();
    private List<String> userIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_progress);
        ButterKnife.bind(this);
        setTitleTxt("筛选");

        // Switching mode drops the picked ids of both kinds and reloads from the server, which
        // also replaces the tree and the adapter.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_one:
                        operateType = "0";
                        planIds.clear();
                        userIds.clear();
                        break;
                    case R.id.radio_two:
                        operateType = "1";
                        planIds.clear();
                        userIds.clear();
                        break;
                    case R.id.radio_three:
                        operateType = "2";
                        planIds.clear();
                        userIds.clear();
                        break;
                }
                loadData();
            }
        });

        // The first load uses the default mode "0", the plan tree.
        loadData();
    }

    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.lly_all, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                chooseDate(true);
                break;
            case R.id.tv_end_date:
                chooseDate(false);
                break;
            case R.id.lly_all:
                // The flag is flipped before the rebuild below, because changeData and
                // changeMemberData read isAllSelected.
                if (isAllSelected) {
                    ivSelected.setImageResource(R.drawable.check_unselected);
                    isAllSelected = false;
                } else {
                    ivSelected.setImageResource(R.drawable.check_selected);
                    isAllSelected = true;
                }
                // The argument is the inverse of the new flag: turning select-all on passes false,
                // so every id in the tree is appended to what the list already holds; turning it
                // off passes true, so the list is only emptied.
                if (operateType.equals("0")) {
                    changeData(!isAllSelected);
                } else {
                    changeMemberData(!isAllSelected);
                }
                // adapter stays null until the first server response has arrived.
                if (adapter != null) {
                    adapter.refresh(nodes);
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Builds the filter from what is on screen now; the dates are whatever text the two date views
     * hold, trimmed.
     */
    private void submit() {
        String startDate = tvStartDate.getText().toString().trim();
        String endDate = tvEndDate.getText().toString().trim();

        // Each id is followed by a comma and the last comma is cut off below: ids "12" and "15"
        // give "12,15," and then "12,15", while an empty list stays "".
        String planIdsStr = "";
        if (planIds != null && planIds.size() > 0) {
            for (int i = 0; i < planIds.size(); i++) {
                planIdsStr += planIds.get(i) + ",";
            }
        }
        String userIdsStr = "";
        if (userIds != null && userIds.size() > 0) {
            for (int i = 0; i < userIds.size(); i++) {
                userIdsStr += userIds.get(i) + ",";
            }
        }

        ScreenPlanResultEvent event = new ScreenPlanResultEvent();
        event.setStartDate(startDate);
        event.setEndDate(endDate);
        event.setPlanIds(TextUtils.isEmpty(planIdsStr) ? "" : planIdsStr.substring(0, planIdsStr.length() - 1));
        event.setUserIds(TextUtils.isEmpty(userIdsStr) ? "" : userIdsStr.substring(0, userIdsStr.length() - 1));
        event.setAccordingTo(operateType);
        // Posted before finish, so subscribers to ScreenPlanResultEvent get the filter as this
        // screen closes.
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * true 起始时间；false 结束时间
     */
    private void chooseDate(boolean startDate) {
        // The picker shows only year, month and day, starts at the current date, and writes the
        // choice as yyyy-MM-dd into the start or end view depending on the flag.
        TimePickerView pvDate = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                if (startDate) {
                    tvStartDate.setText(sdf.format(date));
                } else {
                    tvEndDate.setText(sdf.format(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .build();

        pvDate.show();
    }

    /**
     * Request codes 6004 and 6003 are matched in postSuccess; both member modes send the same
     * request with an empty last argument, while plan mode sends "0". The loader shown here is
     * dismissed in postSuccess.
     */
    private void loadData() {
        Loader.show(mContext);
        if (operateType.equals("0")) {
            onPost(6004, "http://www.construct.example/jianzhumobile/mobile/", ProgressApi.class, "getOrgProgressScreenPlanList",
                    getAccessToken(), "YOUR_CLIENT_CODE", ProjectHelper.getInstance().getCurrentProjectOrgId(), "0");
        } else {
            onPost(6003, "http://www.construct.example/jianzhumobile/mobile/", ProgressApi.class, "getSreenOrgMemberList",
                    getAccessToken(), "YOUR_CLIENT_CODE", ProjectHelper.getInstance().getCurrentProjectOrgId(), "");
        }
    }

    /**
     * Runs after every successful load, so each load builds a new adapter over the same nodes list
     * and installs it on the recycler view.
     */
    private void initAdapter() {
        if (operateType.equals("0")) {
            // Plan mode: both binders report to this activity, so a click on a plan row ends in
            // onClickSelected.
            ScreenPlanDirectoryNodeBinder binder = new ScreenPlanDirectoryNodeBinder(mContext, "0", this);
            ScreenPlanDirectoryNodeBinder binderTwo = new ScreenPlanDirectoryNodeBinder(mContext, "0", this);
            adapter = new TreeViewAdapter(nodes, Arrays.asList(binder, binderTwo));
        } else {
            // Member mode: department rows use the department binder, and member rows send their
            // clicks to onClickSelectMember.
            adapter = new TreeViewAdapter(
                    nodes,
                    Arrays.asList(new ScreenDeptDirectoryNodeBinder(),
                            new ScreenDeptMemberDirectoryNodeBinder(new ScreenDeptMemberDirectoryNodeBinder.OnClickSelectedListener() {
                                @Override
                                public void onClickSelected(String membersId, boolean selected) {
                                    onClickSelectMember(membersId, selected);
                                }
                            }))
            );
        }
        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                // Only branch rows rotate an arrow; the value passed is the expansion state the
                // node will have after this click.
                if (!node.isLeaf()) {
                    onToggle(!node.isExpand(), holder);
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                ImageView ivArrow = null;
                if (holder instanceof ScreenPlanDirectoryNodeBinder.ViewHolder) {
                    ivArrow = ((ScreenPlanDirectoryNodeBinder.ViewHolder) holder).getIvArrow();
                } else if (holder instanceof ScreenDeptDirectoryNodeBinder.ViewHolder) {
                    ivArrow = ((ScreenDeptDirectoryNodeBinder.ViewHolder) holder).getIvArrow();
                }

                // Rotation is relative, +90 on expanding and -90 on collapsing, so an open
                // followed by a close returns the arrow to its start; only the two directory
                // holder types supply an arrow.
                final int rotateDegree = isExpand ? 90 : -90;
                ivArrow.animate().rotationBy(rotateDegree)
                        .start();
            }

            @Override
            public void onLongClick(TreeNode node, RecyclerView.ViewHolder holder) {

            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds the whole member tree and changes only beans whose uid matches; adapter is already
     * set here because this callback is created while the adapter is built.
     */
    private void onClickSelectMember(String membersId, boolean selected) {
        if (!selected) {
            isAllSelected = false;
            ivSelected.setImageResource(R.drawable.check_unselected);
        }
        nodes.clear();
        for (ScreenOrgMemberListInfo parent : memberListInfos) {
            TreeNode<ScreenOrgMemberListInfo> node = new TreeNode<>(parent);
            node.expandAll();
            nodes.add(node);
            List<ScreenOrgMemberListInfo.MemberListBean> memberList = parent.getMemberList();
            if (memberList != null && memberList.size() > 0) {
                for (ScreenOrgMemberListInfo.MemberListBean memberListBean : memberList) {
                    // A uid listed under two departments is ticked in both and added to userIds
                    // once for each match.
                    if (memberListBean.getMemberUid().equals(membersId)) {
                        memberListBean.setChecked(selected);
                        if (selected) {
                            userIds.add(membersId);
                        } else {
                            userIds.remove(membersId);
                        }
                    }
                    TreeNode<ScreenOrgMemberListInfo.MemberListBean> treeNode = new TreeNode<>(memberListBean);
                    treeNode.expandAll();
                    node.addChild(treeNode);
                }
            }
        }

        adapter.refresh(nodes);
    }

    @Override
    protected void postSuccess(Integer type, Object result) {
        super.postSuccess(type, result);
        Loader.dismiss();
        switch (type) {
            case 6004:
                nodes.clear();
                planListInfos.clear();
                List<ScreenOrgProgressPlanListInfo> planListBeans = ((ExListBean<ScreenOrgProgressPlanListInfo>) result).getData();
                planListInfos.addAll(planListBeans);
                // Passing true gives every bean the current isAllSelected value without appending
                // any ids.
                changeData(true);
                initAdapter();
                break;
            case 6003:
                nodes.clear();
                memberListInfos.clear();
                List<ScreenOrgMemberListInfo> memberListInfoList = ((ExListBean<ScreenOrgMemberListInfo>) result).getData();
                memberListInfos.addAll(memberListInfoList);
                changeMemberData(true);
                initAdapter();
                break;
        }
    }

    @Override
    protected void postFail(Integer type, Integer code, String alert) {
        super.postFail(type, code, alert);
    }

    /**
     * type 为true时不对id进行追加
     */
    private void changeData(boolean type) {
        // Flattens planListInfos into nodes, at most five levels deep; children below the fifth
        // level get no node. Each bean's selected flag is set to isAllSelected, and when type is
        // false each planId visited is appended, parents before children. planIds is cleared only
        // when the flag is false.
        if (!isAllSelected) {
            planIds.clear();
        }
        nodes.clear();
        for (ScreenOrgProgressPlanListInfo parent : planListInfos) {
            parent.setSelected(isAllSelected);
            if (!type) {
                planIds.add(parent.getPlanId());
            }
            TreeNode<ScreenOrgProgressPlanListInfo> node = new TreeNode<>(parent);
            // Every node is created expanded, so the full tree is visible after each rebuild.
            node.expandAll();
            nodes.add(node);
            List<ScreenOrgProgressPlanListInfo> levelTwoList = parent.getChildList();
            if (levelTwoList != null && levelTwoList.size() > 0) {
                for (ScreenOrgProgressPlanListInfo screenOrgProgressPlanListInfo : levelTwoList) {
                    screenOrgProgressPlanListInfo.setSelected(isAllSelected);
                    if (!type) {
                        planIds.add(screenOrgProgressPlanListInfo.getPlanId());
                    }
                    TreeNode<ScreenOrgProgressPlanListInfo> treeNode = new TreeNode<>(screenOrgProgressPlanListInfo);
                    treeNode.expandAll();
                    node.addChild(treeNode);
                    List<ScreenOrgProgressPlanListInfo> levelThreeList = screenOrgProgressPlanListInfo.getChildList();
                    if (levelThreeList != null && levelThreeList.size() > 0) {
                        for (ScreenOrgProgressPlanListInfo LevelThreeInfo : levelThreeList) {
                            LevelThreeInfo.setSelected(isAllSelected);
                            if (!type) {
                                planIds.add(LevelThreeInfo.getPlanId());
                            }
                            TreeNode<ScreenOrgProgressPlanListInfo> LevelThreeNode = new TreeNode<>(LevelThreeInfo);
                            LevelThreeNode.expandAll();
                            treeNode.addChild(LevelThreeNode);
                            List<ScreenOrgProgressPlanListInfo> levelFourList = LevelThreeInfo.getChildList();
                            if (levelFourList != null && levelFourList.size() > 0) {
                                for (ScreenOrgProgressPlanListInfo LevelFourInfo : levelFourList) {
                                    LevelFourInfo.setSelected(isAllSelected);
                                    if (!type) {
                                        planIds.add(LevelFourInfo.getPlanId());
                                    }
                                    TreeNode<ScreenOrgProgressPlanListInfo> LevelFourNode = new TreeNode<>(LevelFourInfo);
                                    LevelFourNode.expandAll();
                                    LevelThreeNode.addChild(LevelFourNode);
                                    List<ScreenOrgProgressPlanListInfo> levelFiveList = LevelFourInfo.getChildList();
                                    if (levelFiveList != null && levelFiveList.size() > 0) {
                                        for (ScreenOrgProgressPlanListInfo LevelFiveInfo : levelFiveList) {
                                            LevelFiveInfo.setSelected(isAllSelected);
                                            if (!type) {
                                                planIds.add(LevelFiveInfo.getPlanId());
                                            }
                                            TreeNode<ScreenOrgProgressPlanListInfo> LevelFiveNode = new TreeNode<>(LevelFiveInfo);
                                            LevelFiveNode.expandAll();
                                            LevelFourNode.addChild(LevelFiveNode);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * type 为true时不添加ids
     */
    private void changeMemberData(boolean type) {
        // Same scheme for members over two levels, department nodes with member children; only
        // members carry a checked flag and only their uids go into userIds.
        if (!isAllSelected) {
            userIds.clear();
        }
        nodes.clear();
        for (ScreenOrgMemberListInfo parent : memberListInfos) {

            TreeNode<ScreenOrgMemberListInfo> node = new TreeNode<>(parent);
            node.expandAll();
            nodes.add(node);
            List<ScreenOrgMemberListInfo.MemberListBean> memberList = parent.getMemberList();
            if (memberList != null && memberList.size() > 0) {
                for (ScreenOrgMemberListInfo.MemberListBean memberListBean : memberList) {
                    memberListBean.setChecked(isAllSelected);
                    if (!type) {
                        userIds.add(memberListBean.getMemberUid());
                    }
                    TreeNode<ScreenOrgMemberListInfo.MemberListBean> treeNode = new TreeNode<>(memberListBean);
                    treeNode.expandAll();
                    node.addChild(treeNode);
                }
            }
        }
    }

    @Override
    public void onClickSelected(String planId, boolean selected) {
        if (!selected) {
            isAllSelected = false;
            ivSelected.setImageResource(R.drawable.check_unselected);
        }
        nodes.clear();
        for (ScreenOrgProgressPlanListInfo parent : planListInfos) {
            // getPlanId() is called on every bean at every level, so each bean needs a non-null
            // id.
            if (parent.getPlanId().equals(planId)) {
                parent.setSelected(selected);
                if (selected) {
                    planIds.add(planId);
                } else {
                    planIds.remove(planId);
                }
            }
            TreeNode<ScreenOrgProgressPlanListInfo> node = new TreeNode<>(parent);
            node.expandAll();
            nodes.add(node);
            List<ScreenOrgProgressPlanListInfo> levelTwoList = parent.getChildList();
            if (levelTwoList != null && levelTwoList.size() > 0) {
                for (ScreenOrgProgressPlanListInfo screenOrgProgressPlanListInfo : levelTwoList) {
                    if (screenOrgProgressPlanListInfo.getPlanId().equals(planId)) {
                        screenOrgProgressPlanListInfo.setSelected(selected);
                        if (selected) {
                            planIds.add(planId);
                        } else {
                            planIds.remove(planId);
                        }
                    }
                    TreeNode<ScreenOrgProgressPlanListInfo> treeNode = new TreeNode<>(screenOrgProgressPlanListInfo);
                    treeNode.expandAll();
                    node.addChild(treeNode);

                    List<ScreenOrgProgressPlanListInfo> levelThreeList = screenOrgProgressPlanListInfo.getChildList();
                    if (levelThreeList != null && levelThreeList.size() > 0) {
                        for (ScreenOrgProgressPlanListInfo LevelThreeInfo : levelThreeList) {
                            if (LevelThreeInfo.getPlanId().equals(planId)) {
                                LevelThreeInfo.setSelected(selected);
                                if (selected) {
                                    planIds.add(planId);
                                } else {
                                    planIds.remove(planId);
                                }
                            }
                            TreeNode<ScreenOrgProgressPlanListInfo> LevelThreeNode = new TreeNode<>(LevelThreeInfo);
                            LevelThreeNode.expandAll();
                            treeNode.addChild(LevelThreeNode);
                            List<ScreenOrgProgressPlanListInfo> levelFourList = LevelThreeInfo.getChildList();
                            if (levelFourList != null && levelFourList.size() > 0) {
                                for (ScreenOrgProgressPlanListInfo LevelFourInfo : levelFourList) {
                                    if (LevelFourInfo.getPlanId().equals(planId)) {
                                        LevelFourInfo.setSelected(selected);
                                        if (selected) {
                                            planIds.add(planId);
                                        } else {
                                            planIds.remove(planId);
                                        }
                                    }
                                    TreeNode<ScreenOrgProgressPlanListInfo> LevelFourNode = new TreeNode<>(LevelFourInfo);
                                    LevelFourNode.expandAll();
                                    LevelThreeNode.addChild(LevelFourNode);
                                    List<ScreenOrgProgressPlanListInfo> levelFiveList = LevelFourInfo.getChildList();
                                    if (levelFiveList != null && levelFiveList.size() > 0) {
                                        for (ScreenOrgProgressPlanListInfo LevelFiveInfo : levelFiveList) {
                                            if (LevelFiveInfo.getPlanId().equals(planId)) {
                                                LevelFiveInfo.setSelected(selected);
                                                if (selected) {
                                                    planIds.add(planId);
                                                } else {
                                                    planIds.remove(planId);
                                                }
                                            }
                                            TreeNode<ScreenOrgProgressPlanListInfo> LevelFiveNode = new TreeNode<>(LevelFiveInfo);
                                            LevelFiveNode.expandAll();
                                            LevelFourNode.addChild(LevelFiveNode);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        adapter.refresh(nodes);
    }
}
