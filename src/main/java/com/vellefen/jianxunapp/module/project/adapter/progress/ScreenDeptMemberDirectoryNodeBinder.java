/*
 * Binds member rows in the filtering tree with the item_member_name layout. When a node carries a
 * MemberListBean, bindView shows the member name and sets the dir_iv_arrow view to a check icon
 * that reflects isChecked. Tapping that icon sends the member uid and the flipped state to the
 * listener given to the constructor. The binder never flips the flag itself, so the icon only
 * changes after the caller updates the bean and the row is bound again.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewBinder;
import com.vellefen.jianxunapp.module.project.bean.progress.ScreenOrgMemberListInfo;

/**
 *
 * 类描述：项目--进度--筛选人员结构树适配器
 */
public class ScreenDeptMemberDirectoryNodeBinder extends TreeViewBinder<ScreenDeptMemberDirectoryNodeBinder.ViewHolder> {
    /**
     * Receives check taps. If it is null, taps are ignored.
     */
    private OnClickSelectedListener onClickSelectedListener;


    public ScreenDeptMemberDirectoryNodeBinder(OnClickSelectedListener onClickSelectedListener) {

        this.onClickSelectedListener = onClickSelectedListener;
    }

    @Override
    public ScreenDeptMemberDirectoryNodeBinder.ViewHolder provideViewHolder(View itemView) {
        return new ScreenDeptMemberDirectoryNodeBinder.ViewHolder(itemView);
    }

    @Override
    public void bindView(ScreenDeptMemberDirectoryNodeBinder.ViewHolder holder, int position, TreeNode node) {
        // For any other content type, only the name is set, and it is set to empty.
        String name = "";
        if (node.getContent() instanceof ScreenOrgMemberListInfo.MemberListBean) {
            ScreenOrgMemberListInfo.MemberListBean childBean = (ScreenOrgMemberListInfo.MemberListBean) node.getContent();
            holder.ivArrow.setImageResource(childBean.isChecked() ? R.drawable.check_selected : R.drawable.check_unselected);
            name = childBean.getMemberName();
            // The listener is replaced on every bind, so it refers to the bean of the member now
            // shown. It sends the negation, so tapping a checked member reports false.
            holder.ivArrow.setOnClickListener(v -> {
                if (onClickSelectedListener != null) {
                    onClickSelectedListener.onClickSelected(childBean.getMemberUid(), !childBean.isChecked());
                }
            });
        }
        holder.tvPlanName.setText(name);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_name;
    }

    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private ImageView ivArrow;
        private TextView tvPlanName;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ivArrow = (ImageView) rootView.findViewById(R.id.dir_iv_arrow);
            this.tvPlanName = (TextView) rootView.findViewById(R.id.tv_plan_name);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }
    }

    public interface OnClickSelectedListener {
        /**
         * code receives the member uid, and isSelected is the requested new state.
         */
        void onClickSelected(String code, boolean isSelected);
    }
}
