/*
 * Renders one row of a tree view for a progress plan: expand arrow, plan name, leaf count, first
 * holder's name, end date and completion rate. The tree widget gets a holder from
 * provideViewHolder, built on the layout from getLayoutId, and then calls bindView for each
 * visible node. Rows whose content is an OrgProgressPlanListInfo also open ProgressDetailActivity
 * when the name area is tapped, and forward taps on the link icon to the OnClickActionListener
 * given to the constructor.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewBinder;
import com.vellefen.jianxunapp.module.project.activity.progress.ProgressDetailActivity;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgProgressPlanListInfo;

public class PlanDirectoryNodeBinder extends TreeViewBinder<PlanDirectoryNodeBinder.ViewHolder> {

    private String operateType;

    /**
     * Context used to start ProgressDetailActivity from a row tap.
     */
    private Context mContext;
    /**
     * May be null; taps on the link icon are then ignored.
     */
    private OnClickActionListener onClickActionListener;

    public PlanDirectoryNodeBinder(Context context, String operateType, OnClickActionListener onClickActionListener) {
        this.operateType = operateType;
        mContext = context;
        this.onClickActionListener = onClickActionListener;
    }

    /**
     * Looks up the row's child views once per inflated row, so bindView can update them without
     * repeated searches.
     */
    public static class ViewHolder extends TreeViewBinder.ViewHolder {

        private ImageView ivArrow;
        private TextView tvName;
        private TextView finishedRate;
        private TextView tvPlanName;
        private LinearLayout llyPlanName;
        private TextView tvChildCount;
        private TextView tvDate;
        private ImageView ivLink;
        private RelativeLayout rlyLayout;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ivArrow = (ImageView) rootView.findViewById(R.id.dir_iv_arrow);
            this.tvName = (TextView) rootView.findViewById(R.id.tv_name);
            this.finishedRate = (TextView) rootView.findViewById(R.id.tv_finish_rate);
            this.tvPlanName = (TextView) rootView.findViewById(R.id.tv_plan_name);
            this.llyPlanName = (LinearLayout) rootView.findViewById(R.id.lly_plan_name);
            this.tvChildCount = (TextView) rootView.findViewById(R.id.tv_child_count);
            this.tvDate = (TextView) rootView.findViewById(R.id.tv_date);
            this.ivLink = (ImageView) rootView.findViewById(R.id.iv_link);
            this.rlyLayout = (RelativeLayout) rootView.findViewById(R.id.rly_layout);
        }

        /**
         * Gives access to the arrow view outside this class.
         */
        public ImageView getIvArrow() {
            return ivArrow;
        }
    }

    @Override
    public PlanDirectoryNodeBinder.ViewHolder provideViewHolder(View itemView) {
        return new PlanDirectoryNodeBinder.ViewHolder(itemView);
    }

    @Override
    public void bindView(PlanDirectoryNodeBinder.ViewHolder holder, int position, TreeNode node) {
        // The rotation is reset, then set to 90 degrees for an expanded node and 0 for a collapsed
        // one, so a recycled row never keeps the previous node's angle.
        holder.ivArrow.setRotation(0);
        holder.ivArrow.setImageResource(R.drawable.ic_arrow_right);
        int rotateDegree = node.isExpand() ? 90 : 0;
        holder.ivArrow.setRotation(rotateDegree);
        // Defaults for a node whose content is not an OrgProgressPlanListInfo: blank texts and a
        // rate of "0", which also selects the dark text colours below.
        String planName = "";
        String childCount = "";
        String name = "";
        String date = "";
        String finishRate = "0";
        if (node.getContent() instanceof OrgProgressPlanListInfo) {
            OrgProgressPlanListInfo orgProgressPlanListInfo = (OrgProgressPlanListInfo) node.getContent();
            planName = orgProgressPlanListInfo.getPlanName();
            // For example, a leaf count of 3 shows 3条子项.
            childCount = orgProgressPlanListInfo.getLeafCount() + "条子项";
            // Only the first holder is shown; an empty holder list leaves the name blank.
            if (!orgProgressPlanListInfo.getHolderList().isEmpty()) {
                name = ((OrgProgressPlanListInfo.HolderListBean) orgProgressPlanListInfo.getHolderList().get(0)).getName();
            }
            date = orgProgressPlanListInfo.getPlanEndDate();
            finishRate = orgProgressPlanListInfo.getFinishedRate();
            holder.llyPlanName.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, ProgressDetailActivity.class);
                intent.putExtra("planId", orgProgressPlanListInfo.getPlanId());
                mContext.startActivity(intent);
            });
            // Passes the plan's id and end date to the listener; nothing happens when no listener
            // was given.
            holder.ivLink.setOnClickListener(view -> {
                if (onClickActionListener != null) {
                    onClickActionListener.onClickEnterPic(orgProgressPlanListInfo.getPlanId(), orgProgressPlanListInfo.getPlanEndDate());
                }
            });
            // The background darkens with depth: level 1 is white, level 2 light grey, and any
            // other level a darker grey.
            if (orgProgressPlanListInfo.getPlanLevel() == 1) {
                holder.rlyLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (orgProgressPlanListInfo.getPlanLevel() == 2) {
                holder.rlyLayout.setBackgroundColor(Color.parseColor("#F8F8F8"));
            } else {
                holder.rlyLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
            }
        }
        holder.tvPlanName.setText(planName);
        holder.tvChildCount.setText(childCount);
        holder.tvName.setText(name);
        holder.finishedRate.setText(finishRate);
        holder.tvDate.setText(date);
        if ("0".equals("0")) {
            // Only the exact string "100%" counts as finished and turns every text green; any
            // other rate, such as "85%" or the default "0", gives dark grey texts with the rate in
            // blue.
            if (finishRate.equals("100%")) {
                holder.tvPlanName.setTextColor(Color.parseColor("#44AF65"));
                holder.tvChildCount.setTextColor(Color.parseColor("#44AF65"));
                holder.finishedRate.setTextColor(Color.parseColor("#44AF65"));
                holder.tvName.setTextColor(Color.parseColor("#44AF65"));
                holder.tvDate.setTextColor(Color.parseColor("#44AF65"));
            } else {
                holder.tvPlanName.setTextColor(Color.parseColor("#333333"));
                holder.tvChildCount.setTextColor(Color.parseColor("#333333"));
                holder.tvName.setTextColor(Color.parseColor("#333333"));
                holder.finishedRate.setTextColor(Color.parseColor("#446AAF"));
                holder.tvDate.setTextColor(Color.parseColor("#333333"));
            }
        } else if ("0".equals("1")) {
            holder.tvPlanName.setTextColor(Color.parseColor("#333333"));
            holder.tvChildCount.setTextColor(Color.parseColor("#333333"));
            holder.tvName.setTextColor(Color.parseColor("#333333"));
            holder.finishedRate.setTextColor(Color.parseColor("#333333"));
            holder.tvDate.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.tvPlanName.setTextColor(Color.parseColor("#E60012"));
            holder.tvChildCount.setTextColor(Color.parseColor("#E60012"));
            holder.tvName.setTextColor(Color.parseColor("#E60012"));
            holder.finishedRate.setTextColor(Color.parseColor("#E60012"));
            holder.tvDate.setTextColor(Color.parseColor("#E60012"));
        }

        // INVISIBLE rather than GONE keeps the arrow's space, so leaf rows stay aligned with their
        // siblings.
        if (node.isLeaf()) {
            holder.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for each row; its ids must match those looked up in ViewHolder.
        return R.layout.item_plan_list;
    }

    /**
     * Receives taps on a plan row's link icon, with that plan's id and end date.
     */
    public interface OnClickActionListener {
        void onClickEnterPic(String planId, String endDate);
    }
}
