/*
 * Binds organization-association entries into a quick-adapter list and passes taps on the two row
 * buttons to an OnClickOperationListener. convert sets the row's look from the item's status
 * string. An empty or unrecognised value offers an application, 0 and 5 offer cancelling one, and
 * 1, 6, 9 and 11 show the unbind button with the validity period. The tv_release label appears
 * only on the item that isFirstRelated finds by scanning the current data. The listener is kept in
 * a field and checked on each tap, so taps do nothing until it is set.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.ReleaseOrganizeInfo;

import java.util.List;

//关联组织信息
public class ReleaseOrgAdapter extends BaseQuickAdapter<ReleaseOrganizeInfo, BaseViewHolder> {

    /**
     * Set only through setReleased. Only the first related item in the data shows the tv_release
     * label, whatever the bind order; the label does not depend on this flag.
     */
    private boolean isReleased;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReleaseOrganizeInfo item) {

        // Both checks must pass: the item is marked related, and it is the very first related
        // object in getData().
        if (item.getIsRelated().equals("1") && isFirstRelated(item)) {
            helper.getView(R.id.tv_release).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_release).setVisibility(View.GONE);
        }

        // Each admin name gets a trailing 、, so admins Li and Wang give Li、Wang、. The last
        // character is cut below, leaving Li、Wang.
        String orgAdmins = "";
        if (item.getAdminList() != null && item.getAdminList().size() > 0) {
            for (int i = 0; i < item.getAdminList().size(); i++) {
                orgAdmins += item.getAdminList().get(i).getMemberName() + "、";
            }
        }
        String status = item.getStatus();
        TextView handleText = helper.getView(R.id.tv_other_operation);
        TextView orgNameText = helper.getView(R.id.tv_org_name);
        TextView orgMemberText = helper.getView(R.id.tv_org_member);
        orgNameText.setText(item.getCompanyName());
        // If there are no admins, the member text is cleared.
        if (!TextUtils.isEmpty(orgAdmins)) {
            orgMemberText.setText(String.format("组织负责人：%s", orgAdmins.substring(0, orgAdmins.length() - 1)));
        } else {
            orgMemberText.setText("");
        }
        orgNameText.setTextColor(Color.parseColor("#333333"));
        // Every branch sets tv_relieve, tv_release_date and tv_other_operation, so a recycled row
        // never keeps visibility from a previous item.
        if (TextUtils.isEmpty(status)){
            helper.getView(R.id.tv_relieve).setVisibility(View.GONE);
            helper.getView(R.id.tv_release_date).setVisibility(View.GONE);
            handleText.setVisibility(View.VISIBLE);
            handleText.setText("申请关联");
        } else if (status.equals("0")) {
            helper.getView(R.id.tv_relieve).setVisibility(View.GONE);
            helper.getView(R.id.tv_release_date).setVisibility(View.GONE);
            handleText.setVisibility(View.VISIBLE);
            handleText.setText("取消申请");
        } else if (status.equals("1") || status.equals("6") || status.equals("9") || status.equals("11")) {
            handleText.setVisibility(View.GONE);
            helper.getView(R.id.tv_relieve).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_release_date).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_release_date, String.format("关联有效期：%s", item.getRelateStartDate() + "~" +
                    item.getRelateEndDate()));
        } else if (status.equals("5")) {
            helper.getView(R.id.tv_relieve).setVisibility(View.GONE);
            helper.getView(R.id.tv_release_date).setVisibility(View.GONE);
            handleText.setVisibility(View.VISIBLE);
            handleText.setText("取消申请");
        } else {
            helper.getView(R.id.tv_relieve).setVisibility(View.GONE);
            helper.getView(R.id.tv_release_date).setVisibility(View.GONE);
            handleText.setVisibility(View.VISIBLE);
            handleText.setText("申请关联");
        }

        // Listeners are reassigned on every bind, so each lambda captures the item now shown
        // rather than one from an earlier use of this row.
        helper.getView(R.id.tv_relieve).setOnClickListener(v -> {
            if (onClickOperationListener != null) {
                onClickOperationListener.onClickRelieve(item.getCompanyOrgRelId(), item.getCompanyName());
            }
        });

        // The same onClickApply fires whether the label reads 申请关联 or 取消申请. The item's status is
        // what tells the two apart.
        helper.getView(R.id.tv_other_operation).setOnClickListener(v -> {
            if (onClickOperationListener != null) {
                onClickOperationListener.onClickApply(item);
            }
        });
    }

    public void setOnClickOperationListener(OnClickOperationListener onClickOperationListener) {
        this.onClickOperationListener = onClickOperationListener;
    }

    public void setReleased(boolean isReleased) {
        this.isReleased = isReleased;
    }

    /**
     * Returns true only when the item is, by reference, the first entry in getData() whose
     * isRelated is 1. For data A(0), B(1), C(1), only B qualifies. Each call scans from the start
     * of the data.
     */
    private boolean isFirstRelated(ReleaseOrganizeInfo item) {
        for (ReleaseOrganizeInfo info : getData()) {
            if ("1".equals(info.getIsRelated())) {
                return info == item;
            }
        }
        // If the data holds no related entry, no row shows the label.
        return false;
    }

    /**
     * This is null until setOnClickOperationListener is called. Both click handlers check it, so
     * taps are ignored before then.
     */
    private OnClickOperationListener onClickOperationListener;

    /**
     * onClickRelieve receives the relation id and company name from tv_relieve. onClickApply
     * receives the whole item from tv_other_operation.
     */
    public interface OnClickOperationListener {
        //解除
        void onClickRelieve(String companyOrgRelId, String companyName);

        //申请
        void onClickApply(ReleaseOrganizeInfo item);
    }

    public ReleaseOrgAdapter(int layoutResId, @Nullable List<ReleaseOrganizeInfo> data) {
        super(layoutResId, data);
    }
}
