/*
 * Draws the checkable person rows of the notice member tree, where a node holds either an
 * organization leader or a department member from NoticeMemberBean. bindView writes the name and
 * check state from the bean. The check listener writes the user's choice back into the bean as "Y"
 * or "N". The selection therefore lives in the beans, not in the checkboxes, and outlasts
 * scrolling and rebinding.
 */
package com.vellefen.jianxunapp.module.project.adapter.notice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewBinder;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeMemberBean;

public class FileNodeBinder extends TreeViewBinder<FileNodeBinder.ViewHolder> {

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(final ViewHolder holder, final int position, final TreeNode node) {
        // The listener is set before setChecked below. Otherwise a recycled checkbox would fire
        // its previous listener and write this row's state into the previous node's bean. With the
        // new listener in place, setChecked only writes back the value just read.
        holder.tvName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (node.getContent() instanceof NoticeMemberBean.OrgListBean.OrgLeaderListBean) {
                    NoticeMemberBean.OrgListBean.OrgLeaderListBean content = (NoticeMemberBean.OrgListBean.OrgLeaderListBean) node.getContent();

                    if (isChecked) {
                        // The selection is stored as the strings "Y" and "N", the same values
                        // bindView reads back.
                        content.setIsSelect("Y");
                    } else {
                        content.setIsSelect("N");
                    }

                } else if (node.getContent() instanceof NoticeMemberBean.OrgListBean.DepartmentListBean.MemberListBean) {
                    NoticeMemberBean.OrgListBean.DepartmentListBean.MemberListBean content = (NoticeMemberBean.OrgListBean.DepartmentListBean.MemberListBean) node.getContent();
                    holder.tvName.setText(content.getName());

                    if (isChecked) {
                        content.setIsSelect("Y");
                    } else {
                        content.setIsSelect("N");
                    }
                }
            }
        });
        if (node.getContent() instanceof NoticeMemberBean.OrgListBean.OrgLeaderListBean) {
            NoticeMemberBean.OrgListBean.OrgLeaderListBean content = (NoticeMemberBean.OrgListBean.OrgLeaderListBean) node.getContent();
            holder.tvName.setText(content.getName());
            // Any value other than "Y" shows unchecked. getIsSelect must not return null, since
            // equals is called on it.
            holder.tvName.setChecked(content.getIsSelect().equals("Y") ? true : false);

        } else if (node.getContent() instanceof NoticeMemberBean.OrgListBean.DepartmentListBean.MemberListBean) {
            NoticeMemberBean.OrgListBean.DepartmentListBean.MemberListBean content = (NoticeMemberBean.OrgListBean.DepartmentListBean.MemberListBean) node.getContent();
            holder.tvName.setText(content.getName());
            holder.tvName.setChecked(content.getIsSelect().equals("Y") ? true : false);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout whose checkbox, looked up by the holder, shows both the name and the check state.
        return R.layout.item_file;
    }

    public class ViewHolder extends TreeViewBinder.ViewHolder {
        CheckBox tvName;

        public ViewHolder(View rootView) {
            super(rootView);
            this.tvName = (CheckBox) rootView.findViewById(R.id.flie_tv_name);

        }

    }
}
