/*
 * Renders a list of parent modules, each with a title and a nested grid of its child modules. Each
 * binding reads the parent's child list and either fills a ModuleItemAdapter inside the row's
 * RecyclerView or hides that view. Taps on a child open one of two activities, chosen by the
 * child's module name.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.ControlOrgActivity;
import com.vellefen.jianxunapp.module.project.bean.ModuleListInfo;

import java.util.List;

public class ModuleListAdapter extends BaseQuickAdapter<ModuleListInfo,BaseViewHolder>{

    public ModuleListAdapter(@Nullable List<ModuleListInfo> data) {
        super(R.layout.item_module_parent, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ModuleListInfo item) {
        helper.setText(R.id.tv_module_name,item.getModuleName());
        RecyclerView recyclerView = helper.getView(R.id.recycle_view);
        final List<ModuleListInfo> datas = item.getChildList();
        // A null or empty child list takes the else branch, so parents without children show only
        // their title.
        if (datas != null && datas.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            // A fresh child adapter and layout manager are built on every bind, so a recycled row
            // never keeps the grid of the parent it showed before.
            ModuleItemAdapter moduleItemAdapter = new ModuleItemAdapter(datas);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
            recyclerView.setAdapter(moduleItemAdapter);
            moduleItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A child named exactly 管理组织 goes to ControlOrgActivity; every other name
                    // falls through to the generic project screen.
                    if(datas.get(position).getModuleName().equals("管理组织")){
                        ControlOrgActivity.intoControlOrg(mContext);
                    }else {
                        Intent intent = new Intent(new Intent(mContext, ProjectMainActivity.class));
                        // The receiving activity gets the tapped child's name under the moduleName
                        // extra.
                        intent.putExtra("moduleName",datas.get(position).getModuleName());
                        mContext.startActivity(intent);
                    }
                }
            });
        }else {
            // Hiding must be explicit because rows are recycled, and a row reused from a parent
            // with children would otherwise still show its grid.
            recyclerView.setVisibility(View.GONE);
        }

    }
}
