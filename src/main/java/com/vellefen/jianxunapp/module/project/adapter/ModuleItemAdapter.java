/*
 * Binds each module entry to the item_module_child layout by showing its name and loading its icon
 * into the row's image view through Glide. ModuleListAdapter creates one of these for each parent
 * row that has children and lays them out as a four-column grid.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.ModuleListInfo;

import java.util.List;

public class ModuleItemAdapter extends BaseQuickAdapter<ModuleListInfo,BaseViewHolder>{

    public ModuleItemAdapter(@Nullable List<ModuleListInfo> data) {
        super(R.layout.item_module_child, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ModuleListInfo item) {
        helper.setText(R.id.tv_module_name,item.getModuleName());
        ImageView imageView = helper.getView(R.id.iv_module_icon);
        Glide.with(mContext).load(item.getModuleIcon()).into(imageView);
    }
}
