/*
 * Shows each warning entry as one list row whose tv_name text is the entry's warn rate, for a
 * bottom dialog list.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgWarnListInfo;

import java.util.List;

public class BottomWarnDialogListAdapter extends BaseQuickAdapter<OrgWarnListInfo, BaseViewHolder> {

    public BottomWarnDialogListAdapter(int layoutResId, @Nullable List<OrgWarnListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrgWarnListInfo item) {
        helper.setText(R.id.tv_name,item.getWarnRate());
    }
}
