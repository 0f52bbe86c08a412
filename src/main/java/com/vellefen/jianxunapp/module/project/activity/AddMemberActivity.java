/*
 * Lets a user assign an organization's pre-stored members to a department, or to the leader entry,
 * with a chosen position. The static launcher passes the organization id and the department list
 * as extras. onResume loads the pre-stored members as request 24, and postSuccess refills the list
 * the adapter shows. The department and position bottom sheets set departmentPos, mId, departName
 * and currentPositionId, which gate member taps and submit and feed getJson. Submit sends request
 * 25 with that JSON and the position index, and its success reloads the list through request 24.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.project.adapter.AddMemberAdapter;
import com.vellefen.jianxunapp.module.project.adapter.BottomDeptDialogListAdapter;
import com.vellefen.jianxunapp.module.project.adapter.BottomPositionDialogListAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.AddMemberBean;
import com.vellefen.jianxunapp.module.project.bean.DepartmentBean;
import com.vellefen.jianxunapp.module.project.bean.PrestoreBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddMemberActivity extends BaseActivity {

    /**
     * Extra keys shared by intoAddMember, which writes them, and initview, which reads them back.
     */
    private static final String ORGID = "orgid";
    private static final String DEPARTMENTS = "departments";
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_choose_zhiwei)
    TextView tvChooseZhiwei;
    @BindView(R.id.recycler_view)
    RecyclerView rvPrestore;
    @BindView(R.id.btn_prestore)
    TextView btnPrestore;
    private BottomSheetDialog bottomProSheetDialog;
    private BottomDeptDialogListAdapter deptAdapter;
    /**
     * Index of the picked department, where 0 is the leader entry. That entry changes the name
     * shown, the id sent, the position choices and the JSON field filled. It stays 0 until a pick,
     * but departName stays empty until then, so submit is blocked.
     */
    private int departmentPos;
    private String orgid = "";  //组织id
    private BottomSheetDialog bottomPositionSheetDialog;
    //人员列表
    private AddMemberAdapter mAdapter;
    private String currentPosition;
    private BottomPositionDialogListAdapter positionAdapter;
    private List<PrestoreBean> prestoreBeanList = new ArrayList<>();
    /**
     * Id sent with the assignment: the organization id for the leader entry, otherwise the picked
     * department's id.
     */
    private String mId = "";
    //部门列表
    private List<DepartmentBean> departmentBeans = new ArrayList<>();
    /**
     * Order matters because the picked index is sent as the position id: 正职 is 0, 副职 1, 普通员工 2.
     */
    private List<String> zhiweiList = Arrays.asList("正职", "副职", "普通员工");//职位数据
    /**
     * A prefix of zhiweiList, so a pick from this shorter list maps to the same label and index in
     * zhiweiList.
     */
    private List<String> leaderZhiweiList = Arrays.asList("正职", "副职");//领导人的职位
    private String departName;
    /**
     * Stays -1 until a position is picked; after that it holds the index into zhiweiList.
     */
    private int currentPositionId = -1;

    public static void intoAddMember(Context context, String orgid, List<DepartmentBean> list) {
        Intent intent = new Intent(context, AddMemberActivity.class);
        intent.putExtra(ORGID, orgid);
        // The whole list travels as one Serializable extra and is read back in initview.
        intent.putExtra(DEPARTMENTS, (Serializable) list);
        // Needed when context is not an Activity, because starting an activity from another
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_member);
        ButterKnife.bind(this);
        setTitleTxt("分配成员");
        setTitleRight("", R.mipmap.book);
        initview();
    }

    private void initview() {
        orgid = getIntent().getStringExtra(ORGID);
        List list = (List) getIntent().getSerializableExtra(DEPARTMENTS);
        departmentBeans.clear();
        departmentBeans.addAll(list);
        // The adapter is built over prestoreBeanList, so later refills of that list are what the
        // recycler shows.
        mAdapter = new AddMemberAdapter(R.layout.item_addmember, prestoreBeanList);
        rvPrestore.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Members can only be toggled after a position is picked, since the single-choice
                // rule below depends on it.
                if (TextUtils.isEmpty(tvChooseZhiwei.getText().toString().trim())) {
                    ToastUtils.showShortToast("请选择职位");
                    return;
                }

                // For 正职 every check is cleared first, so at most one member stays checked. For
                // example, tapping an already checked member clears it to false, and the toggle
                // below sets it back to true.
                if (zhiweiList.get(currentPositionId).equals("正职")) {
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        mAdapter.getData().get(i).setCheck(false);
                        mAdapter.notifyItemChanged(i);
                    }
                }
                prestoreBeanList.get(position).setCheck(!prestoreBeanList.get(position).isCheck());
                adapter.notifyItemChanged(position);
            }
        });
        // The target defaults to the organization until a department is picked.
        mId = orgid;
        btnPrestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDeptMember();
            }
        });
        tvDepartment.setOnClickListener(v -> {
            if (departmentBeans != null) {
                showBottomProSheetDialog(departmentBeans);
            }
        });
        // Position choices depend on whether the leader entry was picked, so a department must be
        // chosen first.
        tvChooseZhiwei.setOnClickListener(v -> {
            if (TextUtils.isEmpty(departName)) {
                ToastUtils.showShortToast("请选择部门");
                return;
            }
            showBottomPositionSheetDialog();
        });
    }

    /**
     * 分配预存人员
     */
    private void addDeptMember() {
        // Checks run in this order: department, position, non-empty list, at least one checked
        // member. Each failure stops with a toast before any request is sent.
        if (TextUtils.isEmpty(departName)) {
            ToastUtils.showShortToast("请选择部门");
            return;
        }
        if (TextUtils.isEmpty(tvChooseZhiwei.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择职位");
            return;
        }
        if (prestoreBeanList == null || prestoreBeanList.size() <= 0) {
            ToastUtils.showShortToast("请选择要添加的成员");
            return;
        }
        boolean isAdd = false;
        for (int i = 0; i < prestoreBeanList.size(); i++) {
            if (prestoreBeanList.get(i).isCheck()) {
                isAdd = true;
            }
        }
        if (!isAdd) {
            ToastUtils.showShortToast("请选择要添加的成员");
            return;
        }
        // The loader stays up through request 25 and the reload it triggers; it is closed in case
        // 24 or in postFail.
        Loader.show(this);
        // Request code 25 is matched in postSuccess. The position is sent as its index string, so
        // 副职 gives "1".
        onPost(25, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "addOrgMember", getAccessToken(), getJson(), currentPositionId + "", "ANDROID_APP_ID_PLACEHOLDER");
    }

    /**
     * 显示部门
     *
     * @param list
     */
    private void showBottomProSheetDialog(List<DepartmentBean> list) {
        // The dialog and adapter are built once and then reused. The list captured here is the
        // departmentBeans field, so later calls only refresh and show it.
        if (bottomProSheetDialog == null) {
            bottomProSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView recyclerView = view.findViewById(R.id.recycler_view);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(view1 -> bottomProSheetDialog.dismiss());
            deptAdapter = new BottomDeptDialogListAdapter(R.layout.item_bottem_dialog, list);
            deptAdapter.setOnItemClickListener((adapter, view1, position) -> {
                bottomProSheetDialog.dismiss();
                departmentPos = position;
                // Entry 0 is the leader entry, labelled with getOrgLeadered and targeting the
                // organization id. Other entries use the department's own name and id.
                departName = position == 0 ? list.get(position).getOrgLeadered() : list.get(position).getDepartmentName();
                tvDepartment.setText(departName);
                mId = position == 0 ? orgid : list.get(position).getDepartmentId();
            });
            recyclerView.setAdapter(deptAdapter);
            bottomProSheetDialog.setContentView(view);
        }
        deptAdapter.notifyDataSetChanged();
        bottomProSheetDialog.show();
    }

    /**
     * 显示职位
     */
    private void showBottomPositionSheetDialog() {
        // Rebuilt on each open because the options depend on departmentPos at that moment.
        bottomPositionSheetDialog = new BottomSheetDialog(mContext);
        View view = View.inflate(mContext, R.layout.dialog_bottom_content, null);
        VerticalRecycleView recyclerView = view.findViewById(R.id.recycler_view);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(view12 -> bottomPositionSheetDialog.dismiss());
        positionAdapter = new BottomPositionDialogListAdapter(R.layout.item_bottem_dialog, departmentPos == 0 ? leaderZhiweiList : zhiweiList);
        positionAdapter.setOnItemClickListener((adapter, view1, position) -> {
            bottomPositionSheetDialog.dismiss();
            // Looked up in zhiweiList even when leaderZhiweiList is shown, which works because the
            // leader list is its prefix.
            currentPosition = zhiweiList.get(position);
            currentPositionId = position;
            tvChooseZhiwei.setText(currentPosition);
            // Switching to 正职 clears all checks, so the one-member rule starts from an empty
            // selection.
            if(currentPosition.equals("正职")){
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    mAdapter.getData().get(i).setCheck(false);
                    mAdapter.notifyItemChanged(i);
                }
            }
        });
        recyclerView.setAdapter(positionAdapter);
        bottomPositionSheetDialog.setContentView(view);
        bottomPositionSheetDialog.show();
    }

    //orgStorage 预存人员
    @Override
    protected void onResume() {
        // Reloads on every return to the screen, for example after ContactActivity is opened from
        // the title icon.
        super.onResume();
        //获取预存人员
        Loader.show(this);
        onPost(24, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "getOrgStorageList", getAccessToken(), orgid, "0", "ANDROID_APP_ID_PLACEHOLDER");
    }

    @Override
    protected void postSuccess(Integer type, Object result) {
        switch (type) {
            case 24:
                Loader.dismiss();
                List<PrestoreBean> data = ((ExListBean) result).getData();
                // Refilled in place so the list object the adapter was given stays the same.
                prestoreBeanList.clear();
                prestoreBeanList.addAll(data);
                mAdapter.notifyDataSetChanged();
                break;
            case 25:
                //分配成功
                ToastUtils.showShortToast("分配成功");
                // Reloads the pre-stored list after assignment; the loader shown at submit closes
                // when this reply reaches case 24.
                onPost(24, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "getOrgStorageList", getAccessToken(), orgid, "0", "ANDROID_APP_ID_PLACEHOLDER");
                break;
        }
    }

    @Override
    protected void postFail(Integer type, Integer errorCode, String msg) {
        // Shared by both requests, so the loader always closes; an empty message falls back to a
        // generic network-error toast.
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    @Override
    protected void setTitleRightClick() {
        // The book icon set in onCreate opens the contact screen for this organization.
        ContactActivity.intoContact(this, orgid);
    }

    private String getJson() {
        AddMemberBean addMemberBean = new AddMemberBean();
        List<AddMemberBean.MemBean> listMemBean = new ArrayList<>();
        // The leader entry fills orgLeaderedId and any other department fills departmentId; only
        // one of the two is set.
        if (departmentPos == 0) {
            addMemberBean.setOrgLeaderedId(mId);
        } else {
            addMemberBean.setDepartmentId(mId);
        }
        // Only checked members are included. With three members and the first and third checked,
        // memberList holds two entries, each with nickname, phone and storage id.
        for (PrestoreBean bean : prestoreBeanList) {
            if (bean.isCheck()) {
                AddMemberBean.MemBean memBean = new AddMemberBean.MemBean();
                memBean.setMemberName(bean.getNickName());
                memBean.setMemberPhone(bean.getPhone());
                memBean.setOrgStorageId(bean.getOrgStorageId());
                listMemBean.add(memBean);
            }
        }
        addMemberBean.setMemberList(listMemBean);
        return GsonUtils.toJson(addMemberBean);
    }
}
