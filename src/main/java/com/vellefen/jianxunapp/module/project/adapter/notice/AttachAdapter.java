/*
 * Shows each attachment as an underlined file name, inside a row layout whose id the caller
 * supplies.
 */
package com.vellefen.jianxunapp.module.project.adapter.notice;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.notice.AttachBean;

import java.util.List;

/**
 * 通知附件
 */
public class AttachAdapter extends BaseQuickAdapter<AttachBean, BaseViewHolder> {
    public AttachAdapter(int layoutResId, @Nullable List<AttachBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachBean item) {
        TextView tvName = (TextView) helper.getView(R.id.iattach_tv);
        tvName.setText(item.getName());
        // setFlags replaces every paint flag, so anti-aliasing has to be turned back on
        // afterwards. Swapping these two lines would drop it.
        tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tvName.getPaint().setAntiAlias(true);

    }
}
