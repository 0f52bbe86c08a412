/*
 * Shows an organisation's progress plan as a tree and lets permitted users add, edit, delete and
 * export plans. initView calls initDate, which posts request 6004 for the plan list; postSuccess
 * rebuilds up to five levels of TreeNodes into nodes and passes them to initAdapter. A long press
 * on a node stores its planId in mPlanId, and the sheet's add-child, edit and delete actions and
 * the add-child button all read that field, so they depend on an earlier long press. A delete
 * posts request 6005, whose success reloads the list, and event-bus keys "add_plan_success" and
 * "change_org" also reload it.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.net.retrofit.Post;
import com.vellefen.jianxunapp.common.net.retrofit.RetrofitWrapper;
import com.vellefen.jianxunapp.common.utils.ShareUtil;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.CommonDialog;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewAdapter;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.activity.progress.AddPlanActivity;
import com.vellefen.jianxunapp.module.project.adapter.BottomProDialogListAdapter;
import com.vellefen.jianxunapp.module.project.adapter.progress.ProgressDirectoryNodeBinder;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.IsOrgAdminInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgPlanListInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 进度计划设置
 */
@BindEventBus
public class SetPlanFragment extends BaseFragment {


    @BindView(R.id.tv_export_excel)
    TextView tvExportExcel;
    @BindView(R.id.tv_add_parent)
    TextView tvAddParent;
    @BindView(R.id.tv_add_child)
    TextView tvAddChild;
    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;


    /**
     * Built on the first initAdapter call and reused; later reloads only refresh it with nodes.
     */
    private TreeViewAdapter adapter;
    /**
     * Root nodes of the plan tree. They are cleared and refilled on each 6004 response, and this
     * same list instance is handed to the adapter.
     */
    private List<TreeNode> nodes = new ArrayList<>();
    /**
     * Plan id of the last long-pressed node. It stays empty until a long press, which is the case
     * the add-child button checks for.
     */
    String mPlanId = "";


    @Override
    protected int getContentView() {
        return R.layout.fragment_set_plan;
    }

    @Override
    protected void initView(View view) {


        initDate();
    }

    /**
     * Creates the adapter and its listeners only when none exists, but refreshes it with nodes on
     * every call. It must therefore run after postSuccess has filled nodes.
     */
    private void initAdapter() {
        if (adapter == null) {
            List binders = Arrays.asList(new ProgressDirectoryNodeBinder(), new ProgressDirectoryNodeBinder());
            adapter = new TreeViewAdapter(nodes, binders);
            adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
                @Override
                public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                    // Only non-leaf nodes pass a tap on to the toggle callback; leaves are
                    // ignored.
                    if (!node.isLeaf()) {
                        //Update and toggle the node.
                        onToggle(!node.isExpand(), holder);
                    }
                    return false;
                }

                @Override
                public void onLongClick(TreeNode node, RecyclerView.ViewHolder holder) {

                    // Users with role "3" get a toast and leave mPlanId unchanged. Any other role
                    // opens the action sheet for the pressed node.
                    if (!ProjectHelper.getInstance().getOrgAdminInfo().getAdminRole().equals("3")) {
                        // Defaults to 1, so a node whose content is not an OrgPlanListInfo gets
                        // the full three-action menu.
                        int planLevel = 1;
                        if (node.getContent() instanceof OrgPlanListInfo) {
                            OrgPlanListInfo content = (OrgPlanListInfo) node.getContent();
                            // Stored before the sheet opens because the sheet's actions read
                            // mPlanId, not the node.
                            mPlanId = content.getPlanId();
                            planLevel = content.getPlanLevel();
                        }
                        showBottomSheetDialog(planLevel);
                    } else {
                        ToastUtils.showShortToast("仅组织负责人和管理员可操作");
                    }
                }

                @Override
                public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                }
            });
            recyclerView.setAdapter(adapter);
        }
        adapter.refresh(nodes);
        adapter.notifyDataSetChanged();

    }

    private BottomSheetDialog bottomProSheetDialog;
    private BottomProDialogListAdapter proAdapter;
    /**
     * Copy of the last 6004 payload; the tree nodes are built from it.
     */
    private List<OrgPlanListInfo> planListInfos = new ArrayList<>();


    /**
     * Labels shown in the sheet. The item listener matches on these exact strings, so a label and
     * its check must change together.
     */
    private List<String> actions = new ArrayList<>();

    /**
     * Rebuilds actions for the given level, then creates the sheet once and reuses it afterwards.
     * Level 5, the deepest level postSuccess builds, drops the add-child entry. For example,
     * planLevel 5 yields two entries and planLevel 3 yields three.
     */
    private void showBottomSheetDialog(int planLevel) {
        actions.clear();
        if (planLevel == 5) {
            actions.add("查看或修改计划");
            actions.add("删除计划");
        } else {
            actions.add("添加子项");
            actions.add("查看或修改计划");
            actions.add("删除计划");
        }


        // The dialog, its listeners and proAdapter are created only once. The listener reads the
        // actions field, so later rebuilds of that list are what it sees.
        if (bottomProSheetDialog == null) {

            bottomProSheetDialog = new BottomSheetDialog(mContext);
            View content = View.inflate(mContext, R.layout.dialog_bottom_content, null);

            final VerticalRecycleView rv = (VerticalRecycleView) content.findViewById(R.id.recycler_view);
            TextView tvCancel = content.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(v -> bottomProSheetDialog.dismiss());

            proAdapter = new BottomProDialogListAdapter(R.layout.item_bottem_dialog, actions);

            proAdapter.setOnItemClickListener((adapter, view, position) -> {

                // Dismissed first so the sheet is gone before any activity or confirmation dialog
                // opens.
                bottomProSheetDialog.dismiss();
                if (actions.get(position).equals("添加子项")) {

                    addLevel(true);


                } else if (actions.get(position).equals("查看或修改计划")) {

                    // Opens AddPlanActivity in modify mode for the plan chosen by the last long
                    // press.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isModify", true);
                    bundle.putString("planId", mPlanId);
                    goActivity(AddPlanActivity.class, bundle);
                } else if (actions.get(position).equals("删除计划")) {
                    new CommonDialog(mContext, "确定删除？", new CommonDialog.OnButtonCLickListener() {
                        @Override
                        public void onActionButtonClick(int id) {
                            // Only button id 1 confirms; any other id closes the dialog without
                            // deleting.
                            if (id == 1) {

                                // The loader stays up until postSuccess handles the 6005 response.
                                Loader.show(mContext);
                                onPost(6005, "http://www.server.example/jianzhumobile/mobile/", ProgressApi.class, "delPlan"
                                        , getAccessToken(), "YOUR_APP_TOKEN", mPlanId);
                            }
                        }
                    }).show();
                }

            });
            rv.setAdapter(proAdapter);
            bottomProSheetDialog.setContentView(content);

        }
        // Runs on every call, including the first, so the sheet shows the entries just built.
        proAdapter.replaceData(actions);
        proAdapter.notifyDataSetChanged();
        bottomProSheetDialog.show();

    }

    /**
     * Shows the loader and posts request 6004 for the plan list of the current project
     * organisation, with a trailing "0" argument. postSuccess dismisses the loader.
     */
    private void initDate() {


        Loader.show(mContext);
        onPost(6004, "http://www.server.example/jianzhumobile/mobile/", ProgressApi.class, "getOrgPlanList"
                , getAccessToken(), "YOUR_APP_TOKEN", ProjectHelper.getInstance().getCurrentProjectOrgId(), "0");

    }


    /**
     * Export is open to every role, while both add buttons refuse role "3". Add-child also needs
     * mPlanId set by a long press; otherwise it shows a toast and returns.
     */
    @OnClick({R.id.tv_export_excel, R.id.tv_add_parent, R.id.tv_add_child})
    public void onViewClicked(View view) {
        // Read up front for the two add branches; the export branch does not use it.
        IsOrgAdminInfo orgInfo = ProjectHelper.getInstance().getOrgAdminInfo();

        switch (view.getId()) {
            case R.id.tv_export_excel:
                exportPlan();
                break;
            case R.id.tv_add_parent:

                if (!orgInfo.getAdminRole().equals("3")) {

                    addLevel(false);
                } else {

                    ToastUtils.showShortToast("仅组织负责人和管理员可操作");
                }
                break;
            case R.id.tv_add_child:
                if (!orgInfo.getAdminRole().equals("3")) {

                    if (TextUtils.isEmpty(mPlanId)) {
                        ToastUtils.showShortToast("请选择顶层");
                        return;
                    }

                    addLevel(true);
                } else {

                    ToastUtils.showShortToast("仅组织负责人和管理员可操作");
                }
                break;
        }
    }

    /**
     * Downloads the plan export for the current organisation with xUtils into external storage,
     * then passes the saved file to ShareUtil. The progress dialog is shown in onStarted and
     * dismissed in each terminal callback.
     */
    private void exportPlan() {
        //创建更新进度条
        final ProgressDialog progressDailog = new ProgressDialog(mContext);
        progressDailog.setTitle("正在下载");
        progressDailog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays until a callback dismisses it.
        progressDailog.setCancelable(false);
        progressDailog.setMax(100);

        // The base URL comes from a system property and falls back to Post.DEFAULT. The access
        // token, organisation id and token are appended as a query string.
        final String url = System.getProperty(RetrofitWrapper.BASE_URL_PROPERTY, Post.DEFAULT) + "plan/planExport.do?" + "accessToken=" + getAccessToken() + "&orgId=" +
                ProjectHelper.getInstance().getCurrentProjectOrgId() + "&token=YOUR_APP_TOKEN";
        RequestParams params = new RequestParams(url);

        params.setSaveFilePath(Environment.getExternalStorageDirectory() + "/Jxfile/");
        params.setAutoRename(true);
        x.http().post(params, new Callback.ProgressCallback<File>() {


            @Override
            public void onSuccess(File response) {
                progressDailog.dismiss();

                // Passes ShareUtil the file name, its absolute path and the request URL.
                ShareUtil.showShareFile(mContext, response.getName(), url, response.getName(), response.getAbsolutePath(), url);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDailog.dismiss();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                progressDailog.dismiss();
            }

            @Override
            public void onFinished() {
                progressDailog.dismiss();
            }

            @Override
            public void onWaiting() {}


            @Override
            public void onStarted() {
                progressDailog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.i("JAVA", "current：" + current + "，total：" + total);
                // Percent for the bar. For example, current 512 of total 2048 gives 0.25 × 100 =
                // 25. A total of 0 gives infinity or NaN, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                int current_pos = (int) ((float) current / total * 100);
                progressDailog.setProgress(current_pos);

            }


        });
    }

    /**
     * Opens AddPlanActivity. A child add also sends the parent plan from mPlanId, while a
     * top-level add sends only isChild=false.
     */
    private void addLevel(boolean isChild) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChild", isChild);
        if (isChild) {
            bundle.putString("planId", mPlanId);
        }
        goActivity(AddPlanActivity.class, bundle);
    }


    /**
     * Dismisses the loader for every successful response, then routes by request code: 6004
     * rebuilds the tree and 6005, the delete, reloads the list.
     */
    @Override
    protected void postSuccess(Integer ret_class, Object result) {
        super.postSuccess(ret_class, result);
        Loader.dismiss();
        switch (ret_class) {
            case 6004:
                // Both lists are cleared first so a reload replaces the old tree instead of
                // appending to it.
                nodes.clear();
                planListInfos.clear();
                ExListBean<OrgPlanListInfo> response = (ExListBean<OrgPlanListInfo>) result;

                List<OrgPlanListInfo> data = response.getData();
                planListInfos.addAll(data);
                // Nested loops copy each item's childList into TreeNodes down to five levels and
                // call expandAll on every node. A null or empty childList ends a branch, and
                // children below level five are not added.
                for (OrgPlanListInfo orgPlanListInfo : planListInfos) {


                    TreeNode<OrgPlanListInfo> nodeLevel1 = new TreeNode<>(orgPlanListInfo);
                    nodeLevel1.expandAll();
                    nodes.add(nodeLevel1);


                    List<OrgPlanListInfo> childList2 = orgPlanListInfo.getChildList();
                    if (childList2 != null && childList2.size() > 0) {

                        for (OrgPlanListInfo planChildList2 : childList2) {

                            TreeNode<OrgPlanListInfo> nodeLevel2 = new TreeNode<>(planChildList2);
                            nodeLevel2.expandAll();
                            nodeLevel1.addChild(nodeLevel2);


                            List<OrgPlanListInfo> childList3 = planChildList2.getChildList();
                            if (childList3 != null && childList3.size() > 0) {

                                for (OrgPlanListInfo planChildList3 : childList3) {
                                    TreeNode<OrgPlanListInfo> nodeLevel3 = new TreeNode<>(planChildList3);
                                    nodeLevel3.expandAll();
                                    nodeLevel2.addChild(nodeLevel3);

                                    List<OrgPlanListInfo> childList4 = planChildList3.getChildList();
                                    if (childList4 != null && childList4.size() > 0) {
                                        for (OrgPlanListInfo planChildList4 : childList4) {
                                            TreeNode<OrgPlanListInfo> nodeLevel4 = new TreeNode<>(planChildList4);
                                            nodeLevel4.expandAll();
                                            nodeLevel3.addChild(nodeLevel4);

                                            List<OrgPlanListInfo> childList5 = planChildList4.getChildList();
                                            if (childList5 != null && childList5.size() > 0) {
                                                for (OrgPlanListInfo planChildList5 : childList5) {
                                                    TreeNode<OrgPlanListInfo> nodeLevel5 = new TreeNode<>(planChildList5);
                                                    nodeLevel5.expandAll();
                                                    nodeLevel4.addChild(nodeLevel5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                        }
                    }


                }


                // Called only after the whole tree is built, so the adapter refresh sees every
                // node.
                initAdapter();
                break;
            case 6005:

                // The delete succeeded, so the plan list is fetched again.
                initDate();
                break;
        }
    }

    private void deletePlan() {

        adapter.refresh(nodes);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void postFail(Integer ret_class, Integer errcode, String errmsg) {
        super.postFail(ret_class, errcode, errmsg);
    }

    @Override
    public void onEventBus(Object object) {
        super.onEventBus(object);

        if (object instanceof KeyEvents) {
            KeyEvents keyEvents = (KeyEvents) object;
            if (keyEvents.getmKeys().equals("add_plan_success") || keyEvents.getmKeys().equals("change_org")) {
                initDate();
            }
        }
    }
}
