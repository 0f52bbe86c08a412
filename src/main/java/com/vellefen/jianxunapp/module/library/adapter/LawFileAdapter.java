/*
 * Shows each law file as a numbered, underlined line of text in a BaseQuickAdapter list; the
 * number comes from the row's adapter position, not from the bean.
 */
package com.vellefen.jianxunapp.module.library.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.library.bean.LawFileBean;

import java.util.List;

public class LawFileAdapter extends BaseQuickAdapter<LawFileBean, BaseViewHolder> {


    public LawFileAdapter(int layoutResId, @Nullable List<LawFileBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, LawFileBean item) {
        TextView textView = helper.getView(R.id.ilf_tv);
        // Numbering starts at 1, so the row at position 0 shows "1." followed by the file name.
        textView.setText((helper.getAdapterPosition() + 1) + "." + item.getFileName());
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaced every paint flag with the underline flag, which also cleared
        // anti-aliasing, so it is switched back on here.
        textView.getPaint().setAntiAlias(true);
    }
}
