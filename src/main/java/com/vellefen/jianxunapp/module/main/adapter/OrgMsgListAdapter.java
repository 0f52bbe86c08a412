/*
 * Binds SysListBean items to BaseQuickAdapter rows that show the notice time, the content and an
 * agree/refuse action area. The action area appears only outside history mode and only for status
 * "0" or "3". Taps on its two buttons pass the item's id to an optional OnClickOperationListener.
 */
package com.vellefen.jianxunapp.module.main.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.main.bean.SysListBean;

import java.util.List;

public class OrgMsgListAdapter extends BaseQuickAdapter<SysListBean, BaseViewHolder> {
    private OnClickOperationListener onClickOperationListener;
    /**
     * Fixed at construction; when true, every row hides the action area whatever its status.
     */
    private boolean isHistory;

    public void setOnClickOperationListener(OnClickOperationListener onClickOperationListener) {
        this.onClickOperationListener = onClickOperationListener;
    }

    public OrgMsgListAdapter(int layoutResId, @Nullable List<SysListBean> data, boolean isHistory) {
        super(layoutResId, data);
        this.isHistory = isHistory;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SysListBean item) {
        helper.setText(R.id.isl_time, item.getNoticeTime());
        helper.setText(R.id.isl_content, item.getContent());
        if (isHistory) {
            helper.getView(R.id.isl_dopell).setVisibility(View.GONE);
        } else {
            if (item.getStatus().equals("0")) {
                helper.getView(R.id.isl_dopell).setVisibility(View.VISIBLE);
            } else if (item.getStatus().equals("3")) {
                helper.getView(R.id.isl_dopell).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.isl_dopell).setVisibility(View.GONE);
            }
        }
        // Listeners are set again on every bind because rows are recycled, and each lambda
        // captures the item bound now, so a tap reports the id of the row currently shown. The
        // listener field is read at tap time, so a listener set after binding still receives taps.
        helper.getView(R.id.isl_agree).setOnClickListener(view -> {
            if (onClickOperationListener != null) {
                onClickOperationListener.onClickAgreeListener(item.getId());
            }
        });

        helper.getView(R.id.isl_refuse).setOnClickListener(view -> {
            if (onClickOperationListener != null) {
                onClickOperationListener.onClickRefuseListener(item.getId());
            }
        });
    }

    public interface OnClickOperationListener {
        void onClickRefuseListener(String bnId);

        void onClickAgreeListener(String bnId);
    }

}
