/*
 * Binds rows of a selectable plan tree used for filtering plans, with the item_plan_screen_list
 * layout. bindView turns a right arrow 90 degrees on expanded nodes and hides it on leaves. For
 * ScreenOrgProgressPlanListInfo content it shows the plan name, the leaf count and a check icon. A
 * tap on that icon reports only the plan id and the flipped selection to the
 * OnClickSelectedListener from the constructor. Selection state lives in the bean; the icon
 * changes only after the listener's owner updates isSelected and the row is bound again.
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
 * 类描述：项目--进度--筛选计划结构树适配器
 */

public class ScreenPlanDirectoryNodeBinder extends TreeViewBinder<ScreenPlanDirectoryNodeBinder.ViewHolder> {
    private String operateType;
    private Context mContext;
    /**
     * Receives taps on the check icon. If it is null, taps do nothing.
     */
    private OnClickSelectedListener onClickSelectedListener;

    public ScreenPlanDirectoryNodeBinder(Context context, String operateType, OnClickSelectedListener onClickSelectedListener) {
        this.operateType = operateType;
        this.mContext = context;
        this.onClickSelectedListener = onClickSelectedListener;
    }

    @Override
    public ScreenPlanDirectoryNodeBinder.ViewHolder provideViewHolder(View itemView) {
        return new ScreenPlanDirectoryNodeBinder.ViewHolder(itemView);
    }

    @Override
    public void bindView(ScreenPlanDirectoryNodeBinder.ViewHolder holder, int position, TreeNode node) {
        holder.ivArrow.setRotation(0);

        holder.ivArrow.setImageResource(R.drawable.ic_arrow_right);
        // Expanded nodes point the arrow down by turning it 90 degrees; collapsed nodes keep it at
        // 0.
        int rotateDegree = node.isExpand() ? 90 : 0;
        holder.ivArrow.setRotation(rotateDegree);
        // Empty defaults blank both labels for other content types instead of showing the previous
        // item's text.
        String name = "";
        String childCount = "";
        if (node.getContent() instanceof ScreenOrgProgressPlanListInfo) {
            ScreenOrgProgressPlanListInfo screenOrgProgressPlanListInfo = (ScreenOrgProgressPlanListInfo) node.getContent();
            name = screenOrgProgressPlanListInfo.getPlanName();
            // The count and suffix are joined into one label; a plan with 5 leaves shows "5条子项".
            childCount = screenOrgProgressPlanListInfo.getLeafCount() + "条子项";
            holder.ivSelected.setImageResource(screenOrgProgressPlanListInfo.isSelected() ? R.drawable.check_selected : R.drawable.check_unselected);
            // The listener is re-set on each bind so it captures the plan shown now. It reports
            // the opposite of isSelected, so a selected plan reports false.
            holder.ivSelected.setOnClickListener(v -> {
                if (onClickSelectedListener != null) {
                    onClickSelectedListener.onClickSelected(screenOrgProgressPlanListInfo.getPlanId(), !screenOrgProgressPlanListInfo.isSelected());
                }
            });
        }
        holder.tvPlanName.setText(name);
        holder.tvChildCount.setText(childCount);
        // INVISIBLE keeps the arrow's space on leaves, so names line up with branch rows.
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
         * code receives the plan id, and isSelected is the requested new state.
         */
        void onClickSelected(String code, boolean isSelected);
    }
}
