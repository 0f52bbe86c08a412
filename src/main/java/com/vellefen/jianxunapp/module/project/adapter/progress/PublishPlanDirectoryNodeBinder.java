/*
 * Binds rows of a selectable plan tree, used when picking plans to publish against, with the
 * item_plan_screen_list layout. bindView turns a right arrow to show expansion and hides it on
 * leaves. For ScreenOrgProgressPlanListInfo content it shows the plan name, the leaf count and a
 * check icon. A tap on that icon reports the plan id, plan name and flipped selection to the
 * OnClickSelectedListener given to the constructor. The binder never changes isSelected itself, so
 * the icon only changes after the listener's owner updates the bean and the row is bound again.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewBinder;
import com.vellefen.jianxunapp.module.project.bean.progress.ScreenOrgProgressPlanListInfo;

/**
 *
 * 类描述：项目--进度--发布--选择计划--结构树适配器
 */
public class PublishPlanDirectoryNodeBinder extends TreeViewBinder<PublishPlanDirectoryNodeBinder.ViewHolder> {
    private String operateType;
    private Context mContext;
    /**
     * Receives taps on the check icon. If it is null, taps do nothing.
     */
    private OnClickSelectedListener onClickSelectedListener;

    public PublishPlanDirectoryNodeBinder(Context context, String operateType, OnClickSelectedListener onClickSelectedListener) {
        this.operateType = operateType;
        this.mContext = context;
        this.onClickSelectedListener = onClickSelectedListener;
    }

    @Override
    public PublishPlanDirectoryNodeBinder.ViewHolder provideViewHolder(View itemView) {
        return new PublishPlanDirectoryNodeBinder.ViewHolder(itemView);
    }

    @Override
    public void bindView(PublishPlanDirectoryNodeBinder.ViewHolder holder, int position, TreeNode node) {
        holder.ivArrow.setRotation(0);

        holder.ivArrow.setImageResource(R.drawable.ic_arrow_right);
        // Expanded nodes turn the right-pointing arrow 90 degrees so it points down; collapsed
        // nodes stay at 0.
        int rotateDegree = node.isExpand() ? 90 : 0;
        holder.ivArrow.setRotation(rotateDegree);
        // Empty defaults mean a node of another content type shows blank text rather than the text
        // of the item this row last showed.
        String name = "";
        String childCount = "";
        if (node.getContent() instanceof ScreenOrgProgressPlanListInfo) {
            ScreenOrgProgressPlanListInfo screenOrgProgressPlanListInfo = (ScreenOrgProgressPlanListInfo) node.getContent();
            name = screenOrgProgressPlanListInfo.getPlanName();
            // The count and suffix are joined into one label; a leaf count of 3 displays "3条子项".
            childCount = screenOrgProgressPlanListInfo.getLeafCount() + "条子项";
            holder.ivSelected.setImageResource(screenOrgProgressPlanListInfo.isSelected() ? R.drawable.check_selected : R.drawable.check_unselected);

            // The listener is replaced on every bind, so a tap always refers to the plan now shown
            // in this row. It sends the negation of the current flag, so tapping an unselected
            // plan reports true.
            holder.ivSelected.setOnClickListener(v -> {
                if (onClickSelectedListener != null) {
                    onClickSelectedListener.onClickSelected(screenOrgProgressPlanListInfo.getPlanId(),screenOrgProgressPlanListInfo.getPlanName(),!screenOrgProgressPlanListInfo.isSelected());
                }
            });
        }

        holder.tvPlanName.setText(name);
        holder.tvChildCount.setText(childCount);
        // Leaves use INVISIBLE rather than GONE, so the arrow keeps its space and leaf names line
        // up with branch names.
        if (node.isLeaf()) {
            holder.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_plan_screen_list;
    }

    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private ImageView ivArrow;
        private ImageView ivSelected;
        private TextView tvPlanName;
        private TextView tvChildCount;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ivArrow = (ImageView) rootView.findViewById(R.id.dir_iv_arrow);
            this.ivSelected = (ImageView) rootView.findViewById(R.id.iv_selected);
            this.tvPlanName = (TextView) rootView.findViewById(R.id.tv_plan_name);
            this.tvChildCount = (TextView) rootView.findViewById(R.id.tv_child_count);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }

        public ImageView getIvSelected() {
            return ivSelected;
        }
    }

    public interface OnClickSelectedListener {
        /**
         * code receives the plan id, name receives the plan name, and isSelected is the requested
         * new state rather than the current one.
         */
        void onClickSelected(String code, String name, boolean isSelected);
    }
}
