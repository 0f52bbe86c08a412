/*
 * Lists the organizations linked to one project inside CorrelationedFragment. Each row shows the
 * organization name and an exit-status label, which is filled only for status "3". Each row also
 * has a button that asks the fragment to relieve the link, using the row's projectOrgId and the
 * parent project's id.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;
import com.vellefen.jianxunapp.module.project.fragment.CorrelationedFragment;

import java.util.List;

public class CorrelationedItemAdapter extends BaseQuickAdapter<ProjectOrganizeBean, BaseViewHolder> {
    /**
     * Declaring this private field hides BaseQuickAdapter's own mContext, so in this class
     * mContext means the fragment.
     */
    private CorrelationedFragment mContext;
    /**
     * Id of the parent project; it is used for every row in place of each item's own project id.
     */
    private String proId;

    public CorrelationedItemAdapter(int layoutResId, @Nullable List<ProjectOrganizeBean> data, CorrelationedFragment context, String proId) {
        super(layoutResId, data);
        this.mContext = context;
        this.proId = proId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ProjectOrganizeBean item) {
        // The name is set on every bind; the status label is handled next.
        helper.setText(R.id.tv_item_corred, item.getOrgName());
        TextView item_corred_status = helper.getView(R.id.tv_item_corred_status);
        String status = item.getStatus() == null ? "" : item.getStatus();
        // A null status is treated as empty, since a switch on a null String throws
        // NullPointerException; only "3" shows text.
        switch (status) {
            case "3"://待退出
                item_corred_status.setText("申请退出中");
                break;
            default:
                // Setting empty text, rather than leaving it, clears a label left from an earlier
                // item when the row view is reused.
                item_corred_status.setText("");
                break;
        }

        Button btn_item_corred = helper.getView(R.id.btn_item_corred);
        // Relieve passes the item's projectOrgId together with the stored parent proId.
        btn_item_corred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.relieve(item.getProjectOrgId(),proId);
            }
        });
    }


}
