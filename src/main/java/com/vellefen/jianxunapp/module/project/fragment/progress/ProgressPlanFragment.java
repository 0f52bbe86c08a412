/*
 * Shows the current project organization's progress plans as an expandable tree, filtered by a
 * radio choice among all, approval and co-handled plans. Each reload posts request 6004 with the
 * filter code. A reload happens on resume, on a filter change, or on a "change_org" event-bus key.
 * postSuccess then rebuilds the shared nodes list from the returned plans and their nested child
 * lists, up to five levels deep, and creates a fresh adapter. A click on a row's picture action
 * publishes a ScreenPlanResultEvent for that plan, and a 6028 response opens an image preview of
 * the first record's pictures.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.event.ScreenPlanResultEvent;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewAdapter;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.activity.progress.ImageLookActivity;
import com.vellefen.jianxunapp.module.project.adapter.progress.PlanDirectoryNodeBinder;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgPicRecordListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgProgressPlanListInfo;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 进度计划页面 ：节点
 */
@BindEventBus

public class ProgressPlanFragment extends BaseFragment implements PlanDirectoryNodeBinder.OnClickActionListener {


    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;
    @BindView(R.id.radio_all)
    RadioButton radioAll;
    @BindView(R.id.radio_sp)
    RadioButton radioSp;
    @BindView(R.id.radio_co)
    RadioButton radioCo;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    private TreeViewAdapter adapter;
    /**
     * Sent as the last argument of the 6004 request. The radio listener sets it before reloading.
     * initAdapter hands the value current at that moment to the binders, so a filter change
     * reaches the rows only through the rebuild after the response.
     */
    private String operateType = "0";//筛选的按钮控制 0：全部，1：审批，2：协办计划
    /**
     * Root nodes of the tree, shared with the adapter; cleared and refilled on each 6004 response.
     */
    private List<TreeNode> nodes = new ArrayList<>();//树状节点
    /**
     * Top-level plans from the last 6004 response, cleared before each refill.
     */
    private List<OrgProgressPlanListInfo> planListInfos = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.fragment_progress_plan;
    }

    @Override
    protected void initView(View view) {
        // Every change of the checked button triggers a reload with the new filter; an id outside
        // the three cases keeps the old filter but still reloads.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_all://全部
                        operateType = "0";
                        break;
                    case R.id.radio_sp://审批
                        operateType = "1";
                        break;
                    case R.id.radio_co://协办计划
                        operateType = "2";
                        break;
                }
                loadData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so returning from another screen shows current
        // data.
        loadData();

    }

    private void loadData() {
        // The loader is dismissed in postSuccess once a response arrives.
        Loader.show(mContext);
        // Request code 6004 routes the reply to the matching case in postSuccess; the arguments
        // are the access token, app id, current org id and the filter code.
        onPost(6004, "https://www.server.example/mobile/", ProgressApi.class, "getOrgProgressPlanList",
                getAccessToken(), "YOUR_APP_ID", ProjectHelper.getInstance().getCurrentProjectOrgId(), operateType);
    }

    private void initAdapter() {
        // A new adapter is built on each load rather than updating the old one, so both binders
        // take the operateType current at that moment along with this fragment as their click
        // listener.
        adapter = new TreeViewAdapter(
                nodes,
                Arrays.asList(new PlanDirectoryNodeBinder(mContext, operateType, this), new PlanDirectoryNodeBinder(mContext, operateType, this))
        );
        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                // Only branch nodes rotate their arrow; the method returns false for every node.
                if (!node.isLeaf()) {
                    //旋转箭头
                    onToggle(!node.isExpand(), holder);
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                // The cast relies on every row holder coming from PlanDirectoryNodeBinder, which
                // holds because both binders given to the adapter are of that type.
                PlanDirectoryNodeBinder.ViewHolder dirViewHolder = (PlanDirectoryNodeBinder.ViewHolder) holder;
                final ImageView ivArrow = dirViewHolder.getIvArrow();
                // Rotation is relative: expanding adds 90 degrees and collapsing subtracts 90, so
                // an arrow at 0 goes to 90 and back to 0; it stays in step only while expands and
                // collapses alternate.
                int rotateDegree = isExpand ? 90 : -90;
                ivArrow.animate().rotationBy(rotateDegree).start();
            }

            @Override
            public void onLongClick(TreeNode node, RecyclerView.ViewHolder holder) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void postSuccess(Integer type, Object obj) {
        super.postSuccess(type, obj);

        Loader.dismiss();
        switch (type) {
            case 6004:
                // Both lists are cleared first so repeated loads don't stack duplicate roots.
                nodes.clear();
                planListInfos.clear();
                List<OrgProgressPlanListInfo> planListInfos2 = ((ExListBean<OrgProgressPlanListInfo>) obj).getData();

                planListInfos.addAll(planListInfos2);

                // Builds the tree with nested loops. Each plan becomes a node, and each non-null,
                // non-empty child list adds nodes one level down. Children of fifth-level plans
                // are never read, so the tree stops at five levels. For example, a root with two
                // children, one of which has a child, yields one root node holding two children
                // and one grandchild.
                for (OrgProgressPlanListInfo orgPlanListInfo : planListInfos) {//建立第一层节点
                    TreeNode node = new TreeNode<>(orgPlanListInfo);
                    nodes.add(node);
                    List<OrgProgressPlanListInfo> planListInfos1 = orgPlanListInfo.getChildList();
                    if (planListInfos1 != null && planListInfos1.size() > 0) {//建立第二层节点
                        for (OrgProgressPlanListInfo orgPlanListInfo2 : planListInfos1) {
                            TreeNode node2 = new TreeNode<>(orgPlanListInfo2);
                            node.addChild(node2);
                            List<OrgProgressPlanListInfo> planListInfos2_3 = orgPlanListInfo2.getChildList();
                            if (planListInfos2_3 != null && planListInfos2_3.size() > 0) {//建立第三层节点
                                for (OrgProgressPlanListInfo orgPlanListInfo3 : planListInfos2_3) {
                                    TreeNode node3 = new TreeNode<>(orgPlanListInfo3);
                                    node2.addChild(node3);
                                    List<OrgProgressPlanListInfo> planListInfos3_4 = orgPlanListInfo3.getChildList();
                                    if (planListInfos3_4 != null && planListInfos3_4.size() > 0) {//建立第四层节点
                                        for (OrgProgressPlanListInfo orgPlanListInfo4 : planListInfos3_4) {
                                            TreeNode node4 = new TreeNode<>(orgPlanListInfo4);
                                            node3.addChild(node4);
                                            List<OrgProgressPlanListInfo> planListInfos4_5 = orgPlanListInfo4.getChildList();
                                            if (planListInfos4_5 != null && planListInfos4_5.size() > 0) {//建立第五层节点
                                                for (OrgProgressPlanListInfo orgPlanListInfo5 : planListInfos4_5) {
                                                    TreeNode node5 = new TreeNode<>(orgPlanListInfo5);
                                                    node4.addChild(node5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The adapter is created only after the whole tree is built, with the filter as it
                // stands now.
                initAdapter();
                break;
            case 6028://图片预览
                List<OrgPicRecordListInfo> planPicListInfos = ((ExListBean<OrgPicRecordListInfo>) obj).getData();
                // The preview opens only when the first record has pictures; it starts at index 0
                // with a numeric position indicator.
                if (planPicListInfos != null && planPicListInfos.get(0).getPicPostList().size() > 0) {
                    GPreviewBuilder.from(((Activity) mContext))
                            .to(ImageLookActivity.class)
                            .setFullscreen(true)
                            .setData(planPicListInfos.get(0).getPicPostList())
                            .setCurrentIndex(0)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
                break;
        }
    }

    @Override
    protected void postFail(Integer type, Integer status, String error) {
        super.postFail(type, status, error);
    }

    @Override
    public void onEventBus(Object obj) {
        super.onEventBus(obj);
        // Only the "change_org" key reloads; other events reach just the base handler.
        if (obj instanceof KeyEvents) {
            KeyEvents event = ((KeyEvents) obj);
            if (event.getmKeys().equals("change_org")) {
                loadData();
            }
        }
    }


    @Override
    public void onClickEnterPic(String planId, String planName) {
        ScreenPlanResultEvent event = new ScreenPlanResultEvent();
        event.setStartDate("");
        event.setEndDate("");
        event.setPlanIds(planId);
        event.setUserIds("");
        event.setAccordingTo("0");
        EventBus.getDefault().post(event);
    }
}
