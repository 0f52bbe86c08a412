/*
 * Lets the user pick one of their organizations and choose which organizations are granted access
 * to that organization's project. On start it requests the organization list (code 204). When that
 * succeeds, it requests the grant list (code 202) for the organization at mOrgPos, the first by
 * default, and shows the entries as checkboxes. Picking another organization in the bottom sheet
 * repeats the 202 request. Checkbox clicks flip each entry's isGrant flag in place, and the commit
 * button sends the ids joined by authorOrgs (code 203), closing the screen on success. A shared
 * loader is shown before requests and dismissed in postSuccess or postFail.
 */
package com.vellefen.jianxunapp.module.project.activity.org;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.JianxunAdpater;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.NoScrollListView;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.spiner.SpinerOrg;
import com.vellefen.jianxunapp.module.project.adapter.BottomDialogListAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;
import com.vellefen.jianxunapp.module.project.bean.org.GrantBean;
import com.vellefen.jianxunapp.module.project.bean.org.OrgGrantBean;

import java.util.ArrayList;
import java.util.List;

public class OrgGrantActivity extends BaseActivity {

    /**
     * The bottom-sheet adapter and dialog are created on the first showBottomSheetDialog call and
     * reused afterwards.
     */
    private BottomDialogListAdapter adapter;
    private BottomSheetDialog bottomSheetDialog;

    @BindView(R.id.og_org)
    TextView ogOrg;
    @BindView(R.id.og_proname)
    TextView ogProname;
    @BindView(R.id.og_lv)
    NoScrollListView ogLv;
    @BindView(R.id.og_commit)
    Button ogCommit;
    private PerAdapter perAdapter;
    private SpinerOrg spinerOrg;
    /**
     * Organizations returned by request 204; this same list instance is handed to the bottom-sheet
     * adapter, so clearing and refilling it changes what the sheet displays.
     */
    private List<ProjectOrganizeBean> organizeList =new ArrayList<>();
    /**
     * Grant entries for the selected organization's project, backing perAdapter; postSuccess
     * refills it in place so the adapter keeps the same reference.
     */
    private List<OrgGrantBean> beanList = new ArrayList<>();
    /**
     * Index into organizeList of the selected organization; it starts at 0, so the first
     * organization loaded is selected by default, and each use checks it against the list bounds.
     */
    private int mOrgPos;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller start this screen from a Context that is not an
     * activity.
     */
    public static void intoOrgGrant(Context context) {
        Intent intent = new Intent(context, OrgGrantActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orggrant);
        // Binding must follow setContentView so the annotated views exist before initview uses
        // them.
        ButterKnife.bind(this);
        setTitleTxt("组织授权");
        initview();
    }

    private void initview() {
        perAdapter = new PerAdapter(beanList);
        ogLv.setAdapter(perAdapter);
        ogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until request 204 has loaded an organization at mOrgPos.
                if (mOrgPos < 0 || mOrgPos >= organizeList.size()) return;
                Loader.show(OrgGrantActivity.this);
                String projectId = organizeList.get(mOrgPos).getProjectId();
                String projectOrgId = organizeList.get(mOrgPos).getProjectOrgId();
                // authorOrgs is evaluated at click time, so it reflects the checkboxes as the user
                // left them.
                onPost(203, "https://www.api.example/jianzhumobile/mobile/", OrganizeApi.class, "setOrgGrant", getAccessToken(), projectId, projectOrgId, authorOrgs(), "YOUR_APP_CODE");
            }
        });
        ogOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOrgPos < 0 ||mOrgPos>=organizeList.size()) return;
                // Resets the label to the current selection before opening the picker over
                // organizeList.
                ogOrg.setText(organizeList.get(mOrgPos).getOrgName());
                showBottomSheetDialog(organizeList);
            }
        });
        // The loader stays up across the chained 204 and 202 requests; postSuccess dismisses it at
        // the end of the chain, or after 204 when no valid organization can be selected.
        Loader.show(this);
        onPost(204, "https://www.api.example/jianzhumobile/mobile/", OrganizeApi.class, "getOrgsList", getAccessToken(), "2", "YOUR_APP_CODE");//请求组织
    }


    private void showBottomSheetDialog(final List<ProjectOrganizeBean> data) {
        // The dialog, its view and listeners are built once; later calls reuse them, and the
        // adapter keeps reading the list passed on the first call.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView recyclerView = view.findViewById(R.id.recycler_view);
            TextView cancel = view.findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
            adapter = new BottomDialogListAdapter(R.layout.item_bottem_dialog, data);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    bottomSheetDialog.dismiss();
                    // The selection is recorded before the request so a later commit uses the
                    // newly chosen organization's ids.
                    mOrgPos=position;
                    ogOrg.setText(data.get(position).getOrgName());

                    Loader.show(OrgGrantActivity.this);
                    onPost(202, "https://www.api.example/jianzhumobile/mobile/", OrganizeApi.class, "getMyOrgList", getAccessToken(), data.get(position).getProjectId(), data.get(position).getProjectOrgId(), "YOUR_APP_CODE");
                }
            });
            recyclerView.setAdapter(adapter);
            bottomSheetDialog.setContentView(view);
        }
        // Refreshes the sheet on each opening, since organizeList may have been reloaded after the
        // sheet was built.
        adapter.notifyDataSetChanged();
        bottomSheetDialog.show();
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void postSuccess(Integer requestCode, Object obj) {
        switch (requestCode) {
            // Grant list response: only the first GrantBean is read; a non-empty project id shows
            // its name and grant entries, otherwise the list is hidden and a no-project message
            // shown.
            case 202:
                // Cleared before parsing so an empty or project-less response leaves no stale
                // checkboxes.
                beanList.clear();
                ExListBean object = (ExListBean) obj;
                List data = object.getData();
                if (data != null && data.size() > 0) {
                    List<OrgGrantBean> orgGrantList = ((GrantBean) data.get(0)).getGrantOrgList();
                    if (!TextUtils.isEmpty(((GrantBean) data.get(0)).getProjectId())) {
                        ogLv.setVisibility(View.VISIBLE);
                        ogProname.setText(((GrantBean) data.get(0)).getProjectName());

                        // A null or empty grant list leaves beanList empty, so no rows appear
                        // while the project name is still shown.
                        if (orgGrantList != null && orgGrantList.size()>0) beanList.addAll(orgGrantList);
                    } else {
                        ogLv.setVisibility(View.GONE);
                        ogProname.setText("当前组织未关联任何项目");
                    }
                } else {
                    ogProname.setText("当前组织未关联任何项目");
                }
                perAdapter.notifyDataSetChanged();
                Loader.dismiss();
                break;
            // Grant submission succeeded, so the screen closes.
            case 203:
                Loader.dismiss();
                finish();
                break;
            // Organization list response: with a valid mOrgPos it shows that organization and
            // chains straight into request 202 without dismissing the loader.
            case 204:
                 object = (ExListBean) obj;
                 data = object.getData();
                organizeList.clear();
                // getData() may return null, so addAll runs only when a list came back.
                if (data != null) organizeList.addAll(data);
                if (organizeList != null && organizeList.size()>0&&mOrgPos>=0 && mOrgPos<organizeList.size()) {
                    String projectId = organizeList.get(mOrgPos).getProjectId();
                    String projectOrgId = organizeList.get(mOrgPos).getProjectOrgId();
                    ogOrg.setText(organizeList.get(mOrgPos).getOrgName());//默认选第一个
                    ogLv.setVisibility(View.VISIBLE);
                    onPost(202, "https://www.api.example/jianzhumobile/mobile/", OrganizeApi.class, "getMyOrgList", getAccessToken(), projectId, projectOrgId, "YOUR_APP_CODE");//默认选择第一个
                }else {
                    Loader.dismiss();
                }
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg)?"网络异常": errorMsg);
    }

    /**
     * Adapter over beanList for the grant checkboxes; the checked state lives in each bean's
     * isGrant field, not in the row view.
     */
    private class PerAdapter extends JianxunAdpater<OrgGrantBean> {

        PerAdapter(List<OrgGrantBean> beanList) {
            super(beanList);
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            Holders holders;
            // Standard convertView recycling: the Holders object kept in the view's tag avoids
            // repeated findViewById calls.
            if (convertView == null) {
                holders = new Holders();
                view = LayoutInflater.from(OrgGrantActivity.this.getBaseContext()).inflate(R.layout.item_permission, null);
                holders.permission_cb = view.findViewById(R.id.permission_cb);
                view.setTag(holders);
            } else {
                view = convertView;
                holders = (Holders) view.getTag();
            }
            holders.permission_cb.setText(beanList.get(position).getOrgName());
            // Only the exact value "Y" counts as granted; any other string shows as unchecked.
            holders.permission_cb.setChecked(beanList.get(position).getIsGrant().equals("Y"));
            final Holders holder = holders;
            // The listener is replaced on every bind so a recycled row toggles the bean at its
            // current position.
            holders.permission_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the bean and the checkbox together, so the bean stays the source of
                    // truth when the row is rebound.
                    if (beanList.get(position).getIsGrant().equals("Y")) {
                        //选中变不选
                        holder.permission_cb.setChecked(false);
                        beanList.get(position).setIsGrant("N");
                    } else {
                        //不选变选中
                        holder.permission_cb.setChecked(true);
                        beanList.get(position).setIsGrant("Y");
                    }
                }
            });
            return view;
        }

        class Holders {
            CheckBox permission_cb;
        }
    }
    /**
     * Joins the projectOrgId of each entry whose isGrant is "Y" with "-" in list order; with A
     * granted, B not and C granted the result is "A-C", and with none granted it is an empty
     * string.
     */
    private String authorOrgs() {
        StringBuilder sb = new StringBuilder();
        boolean isfirst = true;
        if (beanList.size() > 0) {
            for (OrgGrantBean bean : beanList) {
                if (bean.getIsGrant().equals("Y")) {
                    if (isfirst) {
                        sb.append(bean.getProjectOrgId());
                        isfirst = false;
                    }else {
                        sb.append("-").append(bean.getProjectOrgId());
                    }
                }
            }
        }
        return sb.toString();
    }
}
