/*
 * Loads the saved build-log parameters for one organisation, project and template, shows them for
 * editing, and posts the edited set back. intoSetBuilding passes four ids as extras, and initview
 * reads them and binds three adapters over the lists this class owns. It then requests the stored
 * settings (code 214). The 214 reply fills the fields and lists and chains a role query (code
 * 216), whose result decides whether the review time and the organisation checkboxes can be
 * edited. Sub-items and groups are added or renamed through AddProActivity and applied in
 * onActivityResult. commit serialises the lists and policyBean to JSON and posts them (code 215);
 * on success it broadcasts an event and closes.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.JianxunAdpater;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.NoScrollListView;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.common.widget.spiner.SpinerManModule;
import com.vellefen.jianxunapp.module.project.adapter.SetBuildGroupAdapter;
import com.vellefen.jianxunapp.module.project.adapter.SetBuildItemAdapter;
import com.vellefen.jianxunapp.module.project.api.BuildLogApi;
import com.vellefen.jianxunapp.module.project.api.JournalApi;
import com.vellefen.jianxunapp.module.project.bean.CommitGroupBean;
import com.vellefen.jianxunapp.module.project.bean.CommitItemBean;
import com.vellefen.jianxunapp.module.project.bean.CreateGroupBean;
import com.vellefen.jianxunapp.module.project.bean.CreateItemBean;
import com.vellefen.jianxunapp.module.project.bean.IsChargeManBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.CityPolicyBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.CommitOrgBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.OrgLogBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.PrincipalBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.SetBuildBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetBuildingActivity extends BaseActivity implements View.OnClickListener {

    private static final String ORGID = "ORGID";
    private static final String PROID = "PROID";
    private static final String TEMPID = "TEMPID";
    private static final String TYPE = "TYPE";

    @BindView(R.id.setbuild_additem)
    ImageView setbuildAdditem;
    @BindView(R.id.setbuild_itemlv)
    NoScrollListView setbuildItemlv;
    @BindView(R.id.setbuild_addgroup)
    ImageView setbuildAddgroup;
    @BindView(R.id.setbuild_grouplv)
    NoScrollListView setbuildGrouplv;
    @BindView(R.id.setbuild_time)
    EditText setbuildTime;
    @BindView(R.id.setbuild_orglist)
    NoScrollListView setbuildOrglist;
    @BindView(R.id.setbuild_commit)
    Button setbuildCommit;
    @BindView(R.id.setbuild_name)
    EditText setbuildName;
    @BindView(R.id.setbuild_danwei)
    EditText setbuildDanwei;
    @BindView(R.id.setbuild_shigong)
    EditText setbuildShigong;
    @BindView(R.id.setbuild_chargeman)
    TextView setbuildChargeman;
    @BindView(R.id.setbuild_buildll)
    LinearLayout setbuildBuildll;
    @BindView(R.id.setbuild_cityll)
    LinearLayout setbuildCityll;
    /**
     * Request codes for AddProActivity, matched in onActivityResult: 100 and 300 add or rename a
     * sub-item, 200 and 400 add or rename a group.
     */
    private static final int REQUEST_ADD_CLASS = 200;
    private static final int REQUEST_ADD_PRO = 100;
    private static final int REQUEST_CHANGE_PRO = 300;
    private static final int REQUEST_CHANGE_CLASS = 400;
    private SetBuildItemAdapter itemAdapter;
    private SetBuildGroupAdapter groupAdapter;
    private String orgId;
    private String proid;
    private String tempid;
    private PerAdapter perAdapter;
    //0 或 1 时可编辑审阅时间和组织授权
    private int isChargeMan;
    /**
     * Stays null when the server returns no principals, so tapping the charge-man view then does
     * nothing.
     */
    private SpinerManModule module;
    /**
     * Shared between the spinner callback, which writes the chosen principal id into it, and
     * commit, which copies the text fields into it and serialises it.
     */
    private CityPolicyBean policyBean;
    /**
     * The adapters keep these same list instances, so the code updates them with clear, addAll,
     * add and remove rather than assigning new lists; otherwise the list views would stop
     * reflecting the data.
     */
    private List<CreateItemBean> itemBeanList = new ArrayList<>();
    private List<CreateGroupBean> groupBeanList = new ArrayList<>();
    private List<OrgLogBean> grantBeans = new ArrayList<>();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-Activity context. A type of "0" shows the
     * build panel, and any other value shows the city panel.
     */
    public static void intoSetBuilding(Context context, String orgid, String proid, String tempid, String type) {
        Intent intent = new Intent(context, SetBuildingActivity.class);
        intent.putExtra(ORGID, orgid);
        intent.putExtra(PROID, proid);
        intent.putExtra(TEMPID, tempid);
        intent.putExtra(TYPE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setbuilding);
        ButterKnife.bind(this);
        setTitleTxt("设置参数");
        // Runs after ButterKnife.bind because initview uses the bound views.
        initview();
    }

    private void initview() {
        orgId = getIntent().getStringExtra(ORGID);
        proid = getIntent().getStringExtra(PROID);
        tempid = getIntent().getStringExtra(TEMPID);
        String type = getIntent().getStringExtra(TYPE);

        setbuildAdditem.setOnClickListener(this);
        setbuildAddgroup.setOnClickListener(this);
        setbuildCommit.setOnClickListener(this);
        setbuildChargeman.setOnClickListener(this);
        itemAdapter = new SetBuildItemAdapter(SetBuildingActivity.this, itemBeanList);
        setbuildItemlv.setAdapter(itemAdapter);
        groupAdapter = new SetBuildGroupAdapter(SetBuildingActivity.this, groupBeanList);
        setbuildGrouplv.setAdapter(groupAdapter);
        perAdapter = new PerAdapter(grantBeans);
        setbuildOrglist.setAdapter(perAdapter);
        if (type.equals("0")) {
            setbuildBuildll.setVisibility(View.VISIBLE);
            setbuildCityll.setVisibility(View.GONE);
        } else {
            setbuildBuildll.setVisibility(View.GONE);
            setbuildCityll.setVisibility(View.VISIBLE);
        }
        // Fetches the stored parameters. The reply is handled under request code 214 in
        // postSuccess, and a failure goes to postFail.
        onPost(214, "http://www.server.example/jianzhumobile/mobile/", BuildLogApi.class, "queryBuildLog", getAccessToken(), orgId, proid, tempid, "YOUR_APP_ID");
    }

    /**
     * Selecting a principal stores that person's member id in policyBean and shows their name.
     * commit later copies the shown name back into policyBean as the principal name.
     */
    private void initSpiner(List<PrincipalBean> list) {
        module = new SpinerManModule(this, list, new SpinerManModule.ItemClickListener() {
            @Override
            public void onItemClick(PrincipalBean itemBeans, int position) {
                // policyBean is assigned in the 214 branch before initSpiner is called, so it
                // exists by the time a selection arrives.
                policyBean.setPrincipalId(itemBeans.getOrgMemberId());
                setbuildChargeman.setText(itemBeans.getMemberName());
            }
        });
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        switch (requestCode) {
            case 214://查询参数
                // Only the first element of the returned data list is used.
                SetBuildBean bean = ((ExListBean<SetBuildBean>) result).getData().get(0);
                if (bean != null) {
                    // If the server has no approve time, the field is prefilled with "18", which
                    // lies inside the 1–23 range that commit accepts.
                    setbuildTime.setText(!TextUtils.isEmpty(bean.getApproveTime()) ? bean.getApproveTime() : "18");
                    policyBean = bean.getCityPolicy();
                    if (policyBean != null) {
                        setbuildName.setText(policyBean.getName());
                        setbuildDanwei.setText(policyBean.getUnitName());
                        setbuildShigong.setText(policyBean.getBuildName());
                        setbuildChargeman.setText(policyBean.getPrincipalName());
                    } else {
                        // Gives the spinner and commit an object to write into when the server
                        // sends no city policy.
                        policyBean = new CityPolicyBean();
                    }

                    // Each list is replaced only when the server sends a non-empty list. An empty
                    // or missing list leaves the current entries in place.
                    if (bean.getPrincipalList() != null && bean.getPrincipalList().size() > 0) {
                        initSpiner(bean.getPrincipalList());
                    }
                    if (bean.getItemJson() != null && bean.getItemJson().size() > 0) {
                        itemBeanList.clear();
                        itemBeanList.addAll(bean.getItemJson());
                        itemAdapter.notifyDataSetChanged();
                    }
                    if (bean.getGroupJson() != null && bean.getGroupJson().size() > 0) {
                        groupBeanList.clear();
                        groupBeanList.addAll(bean.getGroupJson());
                        groupAdapter.notifyDataSetChanged();
                    }
                    if (bean.getOrgGrantJson() != null && bean.getOrgGrantJson().size() > 0) {
                        grantBeans.clear();
                        grantBeans.addAll(bean.getOrgGrantJson());
                        perAdapter.notifyDataSetChanged();
                    }
                }
                // The role query runs only after the settings have loaded. Until it answers,
                // isChargeMan keeps its default 0, which the checkbox handler treats as allowed to
                // edit.
                onPost(216, "http://www.server.example/jianzhumobile/mobile/", JournalApi.class, "isChargeMan", getAccessToken(), orgId, "YOUR_APP_ID");
                break;
            // The submit succeeded. The other screens are told through EventBus to refresh with
            // the "UPDATALOGPRO" event, and this screen closes.
            case 215:
                Loader.dismiss();
                EventBus.getDefault().post(new StringEvent("UPDATALOGPRO"));
                ToastUtils.showShortToast("提交成功");
                finish();
                break;
            case 216:
                // A role of 0 or 1 enables the time field. Any other value disables it and also
                // removes focus, so the keyboard cannot be brought up on it.
                isChargeMan = ((ExListBean<IsChargeManBean>) result).getData().get(0).getIsChargeMan();
                if (isChargeMan == 0 || isChargeMan == 1) {
                    setbuildTime.setEnabled(true);
                } else {
                    setbuildTime.setEnabled(false);
                    setbuildTime.setFocusable(false);
                }
                Loader.dismiss();
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer httpCode, String msg) {
        // Handles failures for every request code, including the delete calls 43 and 44. An empty
        // message falls back to a generic network toast.
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setbuild_additem://添加分项工程
                addItem();
                break;
            case R.id.setbuild_addgroup://添加班组
                addGroup();
                break;
            case R.id.setbuild_commit://提交
                commit();
                break;
            case R.id.setbuild_chargeman:
                if (module != null) {
                    module.showAsDropDown(setbuildChargeman);
                }
                break;
        }
    }

    /**
     * Steps run in a set order. First policyBean must exist, which means a 214 reply must have
     * arrived. Next come the selected grants and the policy fields, then the JSON strings, and
     * last the time check; the loader is shown only when every check passes.
     */
    private void commit() {
        if (policyBean == null) {
            ToastUtils.showShortToast("网络异常");
            return;
        }
        List<OrgLogBean> orgLogBeans = new ArrayList<>();
        for (OrgLogBean orgLogBean : grantBeans) {
            // Only organisations whose selected flag is "1" are sent as bindings.
            if (orgLogBean.getSelected().equals("1")) {
                orgLogBeans.add(orgLogBean);
            }
        }
        policyBean.setName(setbuildName.getText().toString());
        policyBean.setUnitName(setbuildDanwei.getText().toString());
        policyBean.setBuildName(setbuildShigong.getText().toString());
        policyBean.setPrincipalName(setbuildChargeman.getText().toString());
        // The creation time loaded from the server is cleared on the shared policyBean before it
        // is serialised.
        policyBean.setCreateTime(null);

        // Each list is wrapped in its own holder bean, so each JSON string is an object holding
        // one named array rather than a bare array.
        CommitItemBean commitItemBean = new CommitItemBean();
        commitItemBean.setItemJson(itemBeanList);
        CommitGroupBean commitGroupBean = new CommitGroupBean();
        commitGroupBean.setGroupJson(groupBeanList);
        CommitOrgBean commitOrgBean = new CommitOrgBean();
        commitOrgBean.setOrgBindJson(orgLogBeans);
        String commitItem = GsonUtils.toJson(commitItemBean);
        String commitGroup = GsonUtils.toJson(commitGroupBean);
        String commitOrg = GsonUtils.toJson(commitOrgBean);
        String commitPolicy = GsonUtils.toJson(policyBean);
        String editTime = setbuildTime.getText().toString().trim();
        if (TextUtils.isEmpty(editTime)) {
            ToastUtils.showShortToast("请填写审阅时间");
            return;
        }
        int time = Integer.valueOf(editTime);
        // The bounds are exclusive, so 1 to 23 is accepted. For example "18" is posted, while "0"
        // and "24" show the range toast.
        if (time <= 0 || time >= 24) {
            ToastUtils.showShortToast("请填写正确的时间范围");
            return;
        }
        Loader.show(SetBuildingActivity.this);
        // The time is sent as the trimmed text the user typed, followed by the four JSON strings.
        // The reply is handled as code 215.
        onPost(215, "http://www.server.example/jianzhumobile/mobile/", BuildLogApi.class, "setBuildAttr", getAccessToken(), orgId, proid, tempid, editTime, commitItem, commitPolicy, commitGroup, commitOrg, "YOUR_APP_ID");
    }

    /**
     * Reuses AddProActivity with sub-item wording. The returned "content" extra becomes the new
     * item's name.
     */
    private void addItem() {
        Intent intent = new Intent(SetBuildingActivity.this, AddProActivity.class);
        intent.putExtra("title", "添加分项工程");
        intent.putExtra("hint", "请填写分项工程名称");
        intent.putExtra("toast", "请输入分项工程名称");
        startActivityForResult(intent, REQUEST_ADD_PRO);
    }

    /**
     * Same dialog activity as addItem but with group wording. The result arrives under
     * REQUEST_ADD_CLASS.
     */
    private void addGroup() {
        Intent intent = new Intent(SetBuildingActivity.this, AddProActivity.class);
        intent.putExtra("title", "添加班组");
        intent.putExtra("hint", "请填写班组名称");
        intent.putExtra("toast", "请输入班组名称");
        startActivityForResult(intent, REQUEST_ADD_CLASS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or a result with no data, leaves the lists unchanged.
        if (RESULT_OK != resultCode || data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_ADD_PRO:
                // Items created here have no item id, so delItem later removes them only locally
                // and makes no server call.
                CreateItemBean bean = new CreateItemBean();
                bean.setItemName(data.getStringExtra("content"));
                itemBeanList.add(bean);
                itemAdapter.notifyDataSetChanged();
                break;
            case REQUEST_CHANGE_PRO:
                // This depends on the result carrying the "position" that upDateItem put in the
                // request.
                itemBeanList.get(data.getIntExtra("position", -1)).setItemName(data.getStringExtra("content"));
                itemAdapter.notifyDataSetChanged();
                break;
            case REQUEST_ADD_CLASS:
                CreateGroupBean bean2 = new CreateGroupBean();
                bean2.setGroupName(data.getStringExtra("content"));
                groupBeanList.add(bean2);
                groupAdapter.notifyDataSetChanged();
                break;
            case REQUEST_CHANGE_CLASS:
                groupBeanList.get(data.getIntExtra("position", -1)).setGroupName(data.getStringExtra("content"));
                groupAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Asks for confirmation first. An item that has a server id also gets a delete request (code
     * 43), which postSuccess has no branch for. The local entry is removed right away, without
     * waiting for the server reply.
     */
    public void delItem(final int pos) {
        EdtOrTxtDialog.initByContet(this, "删除提示", "确定删除此分项工程吗").setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
            @Override
            public void onEditContent(String inputStr, String contentStr) {
                if (!StringUtils.isEmpty(itemBeanList.get(pos).getItemId())) {
                    onPost(43, "http://www.server.example/jianzhumobile/mobile/", JournalApi.class, "delBuildItem", getAccessToken(), itemBeanList.get(pos).getItemId(), "YOUR_APP_ID");
                }
                if (pos < itemBeanList.size()) {
                    itemBeanList.remove(pos);
                }
                itemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Prefills the current name and passes the row position, which comes back with the result
     * under REQUEST_CHANGE_PRO.
     */
    public void upDateItem(int position) {
        Intent intent = new Intent(SetBuildingActivity.this, AddProActivity.class);
        intent.putExtra("title", "修改分项工程名称");
        intent.putExtra("hint", "请填写新的分项工程名称");
        intent.putExtra("content", itemBeanList.get(position).getItemName());
        intent.putExtra("toast", "请输入新的分项工程名称");
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_CHANGE_PRO);
    }

    /**
     * The group version of upDateItem. The position comes back under REQUEST_CHANGE_CLASS.
     */
    public void upDateGroup(int position) {
        Intent intent = new Intent(SetBuildingActivity.this, AddProActivity.class);
        intent.putExtra("title", "修改班组名称");
        intent.putExtra("hint", "请填写新的班组名称");
        intent.putExtra("content", groupBeanList.get(position).getGroupName());
        intent.putExtra("toast", "请输入新的班组名称");
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_CHANGE_CLASS);
    }

    /**
     * Works like delItem for groups. A group with a server id gets a delete request under code 44,
     * and the local row is removed either way.
     */
    public void delGroup(final int pos) {
        EdtOrTxtDialog.initByContet(this, "删除提示", "确定删除此班组吗").setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
            @Override
            public void onEditContent(String inputStr, String contentStr) {
                if (!StringUtils.isEmpty(groupBeanList.get(pos).getGroupId())) {
                    onPost(44, "http://www.server.example/jianzhumobile/mobile/", JournalApi.class, "delBuildGroup", getAccessToken(), groupBeanList.get(pos).getGroupId(), "YOUR_APP_ID");
                }
                if (pos < groupBeanList.size()) {
                    groupBeanList.remove(pos);
                }
                groupAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows one checkbox per organisation. The checked state is stored in each bean's selected
     * string ("1" or "0"), which commit later filters on. It reads grantBeans directly, the same
     * list passed to super.
     */
    private class PerAdapter extends JianxunAdpater<OrgLogBean> {
        PerAdapter(List<OrgLogBean> mDatas) {
            super(mDatas);
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            Holders holders;
            // A new row is inflated, and its checkbox cached in a Holders tag, only when there is
            // no recycled view to reuse.
            if (convertView == null) {
                holders = new Holders();
                view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_permission, parent, false);
                holders.permission_cb = (CheckBox) view.findViewById(R.id.permission_cb);
                view.setTag(holders);
            } else {
                view = convertView;
                holders = (Holders) view.getTag();
            }
            holders.permission_cb.setText(grantBeans.get(position).getOrgName());
            // The checked state is set on every bind, because a recycled row may still show
            // another organisation's state.
            holders.permission_cb.setChecked(grantBeans.get(position).getSelected().equals("1"));
            final Holders holder = holders;
            // The listener is replaced on each bind so that it refers to the current position, not
            // the one the recycled row first showed.
            holders.permission_cb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so for any role other than 0 or 1 it
                    // is reset to match the bean before the toast is shown.
                    if (isChargeMan != 0 && isChargeMan != 1) {
                        holder.permission_cb.setChecked(grantBeans.get(position).getSelected().equals("1"));
                        ToastUtils.showShortToast("只有组织负责人才能编辑");
                        return;
                    }
                    // Flips the bean's flag between "1" and "0" and sets the checkbox to match.
                    if (grantBeans.get(position).getSelected().equals("1")) {
                        holder.permission_cb.setChecked(false);
                        grantBeans.get(position).setSelected("0");
                    } else {
                        holder.permission_cb.setChecked(true);
                        grantBeans.get(position).setSelected("1");
                    }
                }
            });
            return view;
        }

        /**
         * Caches the row's checkbox so it is not looked up again when the row is reused.
         */
        class Holders {
            CheckBox permission_cb;
        }
    }


}
