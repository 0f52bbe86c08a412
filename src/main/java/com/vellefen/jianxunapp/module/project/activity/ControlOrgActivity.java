/*
 * Lets a user pick one of the organisations they manage and edit its departments and members.
 * onResume fetches the managed list (code 60) on every return. That reply keeps the previously
 * selected organisation if its id is still present, otherwise it takes the first one. The chosen
 * organisation's leader group and departments are then loaded (code 61) into an expandable list.
 * Deletes (codes 62 to 64) are confirmed in a dialog and reload afterwards, while the other
 * actions open separate screens with the current organisation's id. currentOrg is the state every
 * action reads, and while it is null the menu clicks are ignored.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.project.adapter.BottomDialogListAdapter;
import com.vellefen.jianxunapp.module.project.adapter.ControlOrgAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.DepartmentBean;
import com.vellefen.jianxunapp.module.project.bean.OrganizeDetilBean;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理组织：选择我管理的组织，管理其部门和成员（添加、修改、删除部门，分配、删除成员，设置分工），
 * 以及预存成员、修改组织、关联公司和删除组织
 */
public class ControlOrgActivity extends BaseActivity {

    /**
     * Every request here goes to BASE_URL, with TOKEN as the last argument.
     */
    private static final String BASE_URL = "http://www.app-server.example/jianzhumobile/mobile/";
    private static final String TOKEN = "APP_KEY_PLACEHOLDER";

    @BindView(R.id.tv_control_org)
    TextView tvControlOrg;
    @BindView(R.id.elv_control_org)
    ExpandableListView elvControlOrg;
    @BindView(R.id.tv_control_none)
    TextView tvControlNone;
    @BindView(R.id.ll_control_menu)
    LinearLayout llControlMenu;

    private ControlOrgAdapter adapter;
    /**
     * 我管理的组织
     */
    private List<ProjectOrganizeBean> organizeList = new ArrayList<>();
    /**
     * 组织领导和各部门（第一项为组织领导），与分配成员界面的部门列表一致
     */
    private ArrayList<DepartmentBean> departmentList = new ArrayList<>();
    /**
     * Null until the first list reply selects an organisation. It is also null right after a
     * deletion, and whenever no organisation is managed.
     */
    private ProjectOrganizeBean currentOrg;
    /**
     * Built on first use by showBottomSheetDialog and reused after that.
     */
    private BottomSheetDialog bottomSheetDialog;
    private BottomDialogListAdapter orgAdapter;

    public static void intoControlOrg(Context context) {
        Intent intent = new Intent(context, ControlOrgActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_org);
        setTitleTxt("管理组织");
        adapter = new ControlOrgAdapter(this, departmentList);
        elvControlOrg.setAdapter(adapter);
    }

    /**
     * 从部门、成员、修改组织等界面返回时重新加载
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The loader spans the whole chain. Code 60 does not dismiss it, then selectOrg either
        // dismisses it when there is nothing to show, or loadOrgInfo keeps it up until the code 61
        // reply.
        Loader.show(this);
        onPost(60, BASE_URL, OrganizeApi.class, "getOrgsList", getAccessToken(), "2", TOKEN);
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        switch (requestCode) {
            case 60://我管理的组织
                List<ProjectOrganizeBean> list = ((ExListBean) result).getData();
                // The list is cleared and refilled in place rather than replaced, and the
                // bottom-sheet adapter is refreshed from it before each show.
                organizeList.clear();
                if (list != null) {
                    organizeList.addAll(list);
                }
                ProjectOrganizeBean selected = null;
                // The match is by id. For example, with B selected and a reply of [A, B, C], B
                // stays selected. If B is gone, A is chosen, and an empty reply gives null.
                for (ProjectOrganizeBean bean : organizeList) {
                    // The loop does not stop early, so if ids repeat, the last match wins.
                    if (currentOrg != null && bean.getProjectOrgId().equals(currentOrg.getProjectOrgId())) {
                        selected = bean;
                    }
                }
                if (selected == null && organizeList.size() > 0) {
                    selected = organizeList.get(0);
                }
                selectOrg(selected);
                break;
            case 61://组织的部门和成员
                Loader.dismiss();
                List<OrganizeDetilBean> data = ((ExListBean) result).getData();
                // Leader entries are added before department entries. When getOrgLeaderedList is
                // null, the first group is a department.
                departmentList.clear();
                if (data != null && data.size() > 0) {
                    OrganizeDetilBean detil = data.get(0);
                    if (detil.getOrgLeaderedList() != null) {
                        departmentList.addAll(detil.getOrgLeaderedList());
                    }
                    if (detil.getDepartmentList() != null) {
                        departmentList.addAll(detil.getDepartmentList());
                    }
                    // The role is updated only when data came back, so an empty reply keeps the
                    // previous role on the adapter.
                    adapter.setRole(detil.getUserOrgRole(), detil.getIsChargeMan());
                }
                adapter.notifyDataSetChanged();
                // Every group is expanded after the refresh, so each group starts open.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    elvControlOrg.expandGroup(i);
                }
                break;
            case 62://删除成员
            case 63://删除部门
                // Member and department deletes both reload the current organisation's details.
                ToastUtils.showShortToast("删除成功");
                loadOrgInfo();
                break;
            case 64://删除组织
                ToastUtils.showShortToast("删除成功");
                // The event is built from currentOrg before it is cleared on the next line, which
                // would otherwise lose the deleted id and name.
                EventBus.getDefault().post(new KeyEvents("del", currentOrg.getProjectOrgId(), currentOrg.getOrgName()));
                // With no previous selection, the reload below falls back to the first remaining
                // organisation.
                currentOrg = null;
                // The loader shown for the delete stays up through this reload chain.
                onPost(60, BASE_URL, OrganizeApi.class, "getOrgsList", getAccessToken(), "2", TOKEN);
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
        // The loader is dismissed for every failing code. After a failed code 60 request,
        // currentOrg and the shown list stay as they were.
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }

    /**
     * 切换当前组织；没有可管理的组织时显示提示
     */
    private void selectOrg(ProjectOrganizeBean org) {
        currentOrg = org;
        // A null organisation hides the list and the menu, shows the empty hint and blanks the
        // name.
        boolean has = org != null;
        tvControlNone.setVisibility(has ? View.GONE : View.VISIBLE);
        elvControlOrg.setVisibility(has ? View.VISIBLE : View.GONE);
        llControlMenu.setVisibility(has ? View.VISIBLE : View.GONE);
        tvControlOrg.setText(has ? org.getOrgName() : "");
        if (has) {
            loadOrgInfo();
        } else {
            // No code 61 request follows in this case, so the loader from onResume is dismissed
            // here.
            Loader.dismiss();
        }
    }

    private void loadOrgInfo() {
        Loader.show(this);
        // Requires a non-null currentOrg. Callers reach this only after selectOrg set one, or
        // after a delete of a member or department within it.
        onPost(61, BASE_URL, OrganizeApi.class, "getOrgInfo", getAccessToken(), currentOrg.getProjectOrgId(), TOKEN);
    }

    @OnClick({R.id.lly_control_org, R.id.tv_control_adddept, R.id.tv_control_addmember, R.id.tv_control_prestore,
            R.id.tv_control_modify, R.id.tv_control_release, R.id.tv_control_delete})
    public void onViewClicked(View view) {
        // The guard also covers the organisation picker, so it cannot open while nothing is
        // selected.
        if (currentOrg == null) {
            return;
        }
        // One bundle is shared by all cases, but only the cases that call goActivity use it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.lly_control_org:
                showBottomSheetDialog();
                break;
            case R.id.tv_control_adddept:
                bundle.putString("orgId", currentOrg.getProjectOrgId());
                // isAddOne is false when adding a department here, and edtDepartment passes true
                // along with an existing id and name.
                bundle.putBoolean("isAddOne", false);
                goActivity(AddDepartmentActivity.class, bundle);
                break;
            case R.id.tv_control_addmember:
                // The current department list is handed over so the member screen can offer the
                // same groups.
                AddMemberActivity.intoAddMember(this, currentOrg.getProjectOrgId(), departmentList);
                break;
            case R.id.tv_control_prestore:
                PrestoreActivity.intoPrestore(this, currentOrg.getProjectOrgId());
                break;
            case R.id.tv_control_modify:
                bundle.putString("organizeIds", currentOrg.getProjectOrgId());
                bundle.putString("orgName", currentOrg.getOrgName());
                bundle.putString("orgNameShort", currentOrg.getOrgShort());
                goActivity(ModifyOrgActivity.class, bundle);
                break;
            case R.id.tv_control_release:
                bundle.putString("orgId", currentOrg.getProjectOrgId());
                goActivity(ReleaseOrgActivity.class, bundle);
                break;
            case R.id.tv_control_delete:
                EdtOrTxtDialog.initByContet(this, "删除提示", "确定删除组织【" + currentOrg.getOrgName() + "】吗")
                        .setOnSureListener((content, contentTwo) -> {
                            Loader.show(this);
                            // currentOrg is read when the user confirms, not when the dialog
                            // opened. The success reply is handled under code 64.
                            onPost(64, BASE_URL, OrganizeApi.class, "deleteOrg", getAccessToken(), currentOrg.getProjectOrgId(), TOKEN);
                        });
                break;
        }
    }

    private void showBottomSheetDialog() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView recyclerView = view.findViewById(R.id.recycler_view);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
            // The adapter is built over organizeList, so later refills show up after the
            // notifyDataSetChanged below.
            orgAdapter = new BottomDialogListAdapter(R.layout.item_bottem_dialog, organizeList);
            orgAdapter.setOnItemClickListener((adapter, v, position) -> {
                bottomSheetDialog.dismiss();
                // position indexes organizeList directly, and selecting loads that organisation's
                // details.
                selectOrg(organizeList.get(position));
            });
            recyclerView.setAdapter(orgAdapter);
            bottomSheetDialog.setContentView(view);
        }
        // Refreshes before every show, since a code 60 reply may have refilled the list since the
        // dialog was built.
        orgAdapter.notifyDataSetChanged();
        bottomSheetDialog.show();
    }

    /**
     * 修改部门名称
     */
    public void edtDepartment(String departmentId, String departmentName) {
        Bundle bundle = new Bundle();
        // Needs currentOrg to be non-null. The bundle passes the existing department id and name
        // with isAddOne true.
        bundle.putString("orgId", currentOrg.getProjectOrgId());
        bundle.putString("department_id", departmentId);
        bundle.putString("department_name", departmentName);
        bundle.putBoolean("isAddOne", true);
        goActivity(AddDepartmentActivity.class, bundle);
    }

    public void delDepartment(String departmentId) {
        EdtOrTxtDialog.initByContet(this, "删除提示", "确定删除此部门及其成员吗")
                .setOnSureListener((content, contentTwo) -> {
                    Loader.show(this);
                    // Success is handled under code 63, which reloads the current organisation.
                    onPost(63, BASE_URL, OrganizeApi.class, "deleteDepartment", getAccessToken(), departmentId, TOKEN);
                });
    }

    public void deleteMember(String orgMemberId) {
        EdtOrTxtDialog.initByContet(this, "删除提示", "确定删除此成员吗")
                .setOnSureListener((content, contentTwo) -> {
                    Loader.show(this);
                    // Success is handled under code 62, which reloads the current organisation.
                    onPost(62, BASE_URL, OrganizeApi.class, "deleteMember", getAccessToken(), orgMemberId, TOKEN);
                });
    }

    /**
     * 设置成员分工
     */
    public void addWork(String orgMemberId, String memberName, String memberJob) {
        Bundle bundle = new Bundle();
        bundle.putString("memberId", orgMemberId);
        bundle.putString("memberName", memberName);
        // memberJob is passed under the key "memberDept", which is the key SetDivisionActivity
        // receives.
        bundle.putString("memberDept", memberJob);
        goActivity(SetDivisionActivity.class, bundle);
    }
}
