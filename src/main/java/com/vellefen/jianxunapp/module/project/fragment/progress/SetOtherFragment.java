/*
 * Shows and saves the organization's settings: a warning rate picked from a server list and a
 * contract price typed by the user. initView posts 6010 to load the current values and disables
 * the price field for admin role "3". Tapping the warning field posts 6011 and shows the returned
 * options in a bottom sheet. Submit posts 6012 with warnValue and the trimmed price. The same role
 * check blocks both actions with a toast. warnValue is kept apart from the shown text, because the
 * sheet displays each option's rate while the save sends its value.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.adapter.progress.BottomWarnDialogListAdapter;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.IsOrgAdminInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgSettingsInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgWarnListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置 其他
 */
public class SetOtherFragment extends BaseFragment {

    @BindView(R.id.tv_choose_warn)
    TextView tvChooseWarn;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private BottomWarnDialogListAdapter proAdapter;

    /**
     * Replaced, not refilled, by each 6011 response.
     */
    private List<OrgWarnListInfo> warnListInfos = new ArrayList<>();//获取填报预警数
    private BottomSheetDialog bottomProSheetDialog;

    /**
     * Value sent on save; set from the 6010 response or from the option picked in the sheet.
     */
    private String warnValue;//填报预警数
    private String contractValue;//组织合同价

    @Override
    protected int getContentView() {
        return R.layout.fragment_set_other;
    }

    @Override
    protected void initView(View view) {
        loadData();
        // Role "3" may view the price but not edit it; every other role can edit.
        IsOrgAdminInfo orgAdminInfo = ProjectHelper.getInstance().getOrgAdminInfo();
        String adminRole = orgAdminInfo.getAdminRole();
        if (adminRole.equals("3")) {
            editPrice.setEnabled(false);
        } else {
            editPrice.setEnabled(true);
        }
    }

    private void loadData() {
        Loader.show(mContext);
        onPost(6010, "https://www.server.example/mobile/", ProgressApi.class, "getOrgSettings",
                getAccessToken(), "YOUR_APP_ID", ProjectHelper.getInstance().getCurrentProjectOrgId());
    }

    private void showBottomSheetDialog() {
        // The dialog, its view and adapter are created on first use and reused on later opens.
        if (bottomProSheetDialog == null) {
            bottomProSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView warnRecyclerView = (VerticalRecycleView) view.findViewById(R.id.recycler_view);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(v -> bottomProSheetDialog.dismiss());

            proAdapter = new BottomWarnDialogListAdapter(R.layout.item_bottem_dialog, warnListInfos);
            proAdapter.setOnItemClickListener((adapter, view2, position) -> {
                bottomProSheetDialog.dismiss();
                // Shows the option's rate but stores its value for the save request.
                tvChooseWarn.setText(warnListInfos.get(position).getWarnRate());
                warnValue = warnListInfos.get(position).getWarnValue();
            });

            warnRecyclerView.setAdapter(proAdapter);
            bottomProSheetDialog.setContentView(view);

        }
        proAdapter.notifyDataSetChanged();
        bottomProSheetDialog.show();
    }


    @Override
    protected void postSuccess(Integer type, Object obj) {
        super.postSuccess(type, obj);
        Loader.dismiss();
        switch (type) {
            case 6010:
                OrgSettingsInfo orgSettingsInfo = ((ExDataBean<OrgSettingsInfo>) obj).getData();
                tvChooseWarn.setText(orgSettingsInfo.getWarnRate());
                // contractValue is also kept here, though submit rereads it from the field.
                editPrice.setText(orgSettingsInfo.getContractValue());
                warnValue = orgSettingsInfo.getWarnValue();
                contractValue = orgSettingsInfo.getContractValue();
                break;
            case 6011://获得预警数列表
                warnListInfos = ((ExListBean<OrgWarnListInfo>) obj).getData();
                showBottomSheetDialog();
                break;
            case 6012://保存设置
                ToastUtils.showShortToast("提交成功");
                break;
        }

    }

    @Override
    protected void postFail(Integer type, Integer status, String error) {
        // Any failed request toasts the error and closes the loader; the fields keep their prior
        // values.
        ToastUtils.showShortToast(error);
        Loader.dismiss();
    }

    @OnClick({R.id.tv_choose_warn, R.id.tv_submit})
    public void onViewClicked(View view) {
        IsOrgAdminInfo orgAdminInfo = ProjectHelper.getInstance().getOrgAdminInfo();
        switch (view.getId()) {
            case R.id.tv_choose_warn:
                if (orgAdminInfo.getAdminRole().equals("3")) {
                    ToastUtils.showShortToast("仅组织负责人和管理员可操作");
                } else {
                    Loader.show(mContext);
                    onPost(6011, "https://www.server.example/mobile/", ProgressApi.class, "getWarnList",
                            getAccessToken(), "YOUR_APP_ID");
                }
                break;
            case R.id.tv_submit:
                if (orgAdminInfo.getAdminRole().equals("3")) {
                    ToastUtils.showShortToast("仅组织负责人和管理员可操作");
                } else {
                    // The price is reread and trimmed at submit time, so edits made since loading
                    // are sent; an empty field stops with a prompt and posts nothing.
                    contractValue = editPrice.getText().toString().trim();
                    if (TextUtils.isEmpty(contractValue)) {
                        ToastUtils.showShortToast("请输入本项目组织合同价");
                        return;
                    }
                    Loader.show(mContext);
                    // warnValue comes from the 6010 load or the last pick, and is null if neither
                    // has happened yet.
                    onPost(6012, "https://www.server.example/mobile/", ProgressApi.class, "saveOrgSettings",
                            getAccessToken(), "YOUR_APP_ID", ProjectHelper.getInstance().getCurrentProjectOrgId(), warnValue, contractValue);
                }
                break;
        }
    }

}
