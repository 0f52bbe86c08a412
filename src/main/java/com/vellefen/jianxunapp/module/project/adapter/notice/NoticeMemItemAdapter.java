/*
 * Binds each member of a group's nested grid as a single name, colored by read state.
 */
package com.vellefen.jianxunapp.module.project.adapter.notice;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.project.bean.notice.AddNoticeBean;

import java.util.List;

public class NoticeMemItemAdapter extends CommonAdapter<AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean> {
    public NoticeMemItemAdapter(List<AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean> list, int layoutId) {
        super(list, layoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean item) {
        TextView ssName_tv = (TextView) holder.getView(R.id.iinotice_name);
        ssName_tv.setText(item.getName());
        // A readState of 1 gives black. Any other value, for example 0, gives btn_red.
        ssName_tv.setTextColor(item.getReadState()==1 ? ssName_tv.getContext().getResources().getColor(R.color.black): ssName_tv.getContext().getResources().getColor(R.color.btn_red));
    }


}
