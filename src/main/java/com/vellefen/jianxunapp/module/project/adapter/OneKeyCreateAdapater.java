/*
 * Shows the organizations in a one-key creation list with each organization's name and creator
 * contact line. Taps on the name, the contact line or the delete icon are not handled here. They
 * are forwarded to one optional OnEditOperationListener as an operation code and the row's adapter
 * position. The hosting screen decides what each code does.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.module.project.bean.OneKeyCreateDatas;

import java.util.List;

public class OneKeyCreateAdapater extends BaseQuickAdapter<OneKeyCreateDatas.OrganizeInfo, BaseViewHolder> {

    public OneKeyCreateAdapater(int layoutResId, @Nullable List<OneKeyCreateDatas.OrganizeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final OneKeyCreateDatas.OrganizeInfo item) {
        helper.setText(R.id.tv_project_name, item.getOrgName());
        // An empty creator name gives the bare prefix 组织创建人：. Otherwise the name follows the
        // prefix, then three spaces and the phone, e.g. name A and phone 123 give 组织创建人：A   123.
        helper.setText(R.id.tv_contacts, StringUtils.isEmpty(item.getCreatorName()) ? "组织创建人：" : String.format("组织创建人：%s", item.getCreatorName())+"   "+item.getCreatorPhone());
        helper.getView(R.id.tv_project_name).setOnClickListener(view -> {
            if (onEditOperationListener != null) {
                // getAdapterPosition is read at click time, not captured at bind, so the index
                // follows later inserts and removals. It can be RecyclerView.NO_POSITION (-1) if
                // the row is no longer attached.
                onEditOperationListener.onOperation(0, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.tv_contacts).setOnClickListener(view -> {
            if (onEditOperationListener != null) {
                onEditOperationListener.onOperation(1, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.iv_del).setOnClickListener(view -> {
            if (onEditOperationListener != null) {
                onEditOperationListener.onOperation(2, helper.getAdapterPosition());
            }

        });
    }

    /**
     * Optional; while it is null, all three tap targets are ignored.
     */
    private OnEditOperationListener onEditOperationListener;

    public void setOnEditOperationListener(OnEditOperationListener onEditOperationListener) {
        this.onEditOperationListener = onEditOperationListener;
    }

    /**
     * The position passed is the live adapter position of the tapped row.
     */
    public interface OnEditOperationListener {
        /**
         * @param operationType 0 点击名称 1 点击联系人信息 2删除
         */
        void onOperation(int operationType, int position);
    }
}
