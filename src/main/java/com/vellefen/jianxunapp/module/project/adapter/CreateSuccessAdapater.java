/*
 * Shows each organization as a row with its name and a line naming its creator.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.module.project.bean.CreateSuccessDatas;

import java.util.List;

public class CreateSuccessAdapater extends BaseQuickAdapter<CreateSuccessDatas.OrganizeInfo, BaseViewHolder> {


    public CreateSuccessAdapater(int layoutResId, @Nullable List<CreateSuccessDatas.OrganizeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CreateSuccessDatas.OrganizeInfo item) {
        helper.setText(R.id.tv_project_name, item.getOrgName());
        // With an empty creator name, only the label "组织创建人：" is shown. Otherwise the name follows
        // it, for example "组织创建人：Li".
        helper.setText(R.id.tv_contacts,
                StringUtils.isEmpty(item.getCreatorName()) ? "组织创建人：" : String.format("组织创建人：%s", item.getCreatorName()));
    }
}
