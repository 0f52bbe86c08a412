/*
 * Lists help-center content entries, binding each FetchBean's title to one TextView drawn
 * underlined and anti-aliased.
 */
package com.vellefen.jianxunapp.module.my.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.my.bean.FetchBean;

import java.util.List;

/**
 * 帮助中心,fetch类目
 */
public class HelpFetchAdapter extends BaseQuickAdapter<FetchBean,BaseViewHolder> {
    public HelpFetchAdapter(int layoutResId, @Nullable List<FetchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FetchBean item) {
        TextView tvName = helper.getView(R.id.iattach_tv);
        tvName.setText(item.getTitle());
        // Because setFlags overwrites the whole flag set, anti-aliasing is dropped here and only
        // comes back from the following call, so keep the order.
        tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvName.getPaint().setAntiAlias(true);//抗锯齿
    }


}
