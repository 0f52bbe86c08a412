/*
 * Shows each help-center category as its name in one underlined, anti-aliased TextView, using the
 * base adapter's list, which may be null.
 */
package com.vellefen.jianxunapp.module.my.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.my.bean.SubColumBean;

import java.util.List;

/**
 * 帮助中心,类目
 */
public class HelpColumAdapter extends BaseQuickAdapter<SubColumBean,BaseViewHolder> {
    public HelpColumAdapter(int layoutResId, @Nullable List<SubColumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubColumBean item) {
        TextView tvName = helper.getView(R.id.iattach_tv);
        tvName.setText(item.getName());
        // setFlags replaces every paint flag with underline alone, which also clears
        // anti-aliasing. The next line restores it, so these two calls must stay in this order.
        tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvName.getPaint().setAntiAlias(true);//抗锯齿
    }


}
