/*
 * Holds search-member entries for a list with a caller-supplied layout. convert writes nothing to
 * the row, so rows show only the layout's static content and item fields never reach the views.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.module.project.bean.SearchMemberInfo;

import java.util.List;

public class PhoneContactAdapter extends BaseQuickAdapter<SearchMemberInfo,BaseViewHolder>{


    public PhoneContactAdapter(int layoutResId, @Nullable List<SearchMemberInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchMemberInfo item) {


    }
}
