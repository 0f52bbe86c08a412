/*
 * Lists organisation administrators in item_org_admin rows. Each row shows the administrator's
 * name, an avatar loaded through Glide when the logo URL is not empty, and a delete icon. A tap on
 * the delete icon calls delPlan on the owning SetManagerFragment with the administrator's id. The
 * adapter leaves removal and refresh to that fragment method.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgAdminListInfo;
import com.vellefen.jianxunapp.module.project.fragment.progress.SetManagerFragment;

import java.util.List;

/**
 *
 * 类描述：项目--机构管理-进度--设置管理员adapter
 */


@SuppressWarnings("unchecked")
public class SetManagerAdapter extends BaseQuickAdapter<OrgAdminListInfo, BaseViewHolder> {

    /**
     * The owning fragment, kept so delete taps reach its delPlan.
     */
    private SetManagerFragment context;
    public SetManagerAdapter( SetManagerFragment context, @Nullable List<OrgAdminListInfo> data) {
        super(R.layout.item_org_admin, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrgAdminListInfo item) {
        helper.setText(R.id.tv_name,item.getName());
        // With an empty URL no load starts, so the view keeps whatever image it already holds.
        if(!TextUtils.isEmpty(item.getLogoUrl())) {
            CircleImageView iv_img =helper.getView(R.id.iv_img);
            Glide.with(mContext).load(item.getLogoUrl()).into(iv_img);
        }

        helper.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is taken from the item bound to this row during this bind.
                context.delPlan(item.getId());
            }
        });
    }

}
