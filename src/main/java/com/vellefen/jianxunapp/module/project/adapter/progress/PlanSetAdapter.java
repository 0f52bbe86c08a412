/*
 * Feeds an ExpandableListView with a two-level plan list: each group is an OrgPlanListInfo, and
 * its children are the OrgPlanListInfo entries of its child list. Group and child rows are
 * inflated once and reused through holders stored as the view's tag. Every bind re-attaches click
 * handlers so they refer to the current item. Taps on a group's name, a child's name and a child's
 * delete button go, with the plan id, to an optional OnClickPlanListener.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.SwipeMenuLayout;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgPlanListInfo;

import java.util.List;

public class PlanSetAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The list is stored as given and read by position on each call; a null list shows no groups.
     */
    private List<OrgPlanListInfo> orgPlanListInfos;

    public OnClickPlanListener getOnClickPlanListener() {
        return onClickPlanListener;
    }

    public void setOnClickPlanListener(OnClickPlanListener onClickPlanListener) {
        this.onClickPlanListener = onClickPlanListener;
    }

    private OnClickPlanListener onClickPlanListener;

    public PlanSetAdapter(Context context, List<OrgPlanListInfo> orgPlanListInfos) {
        this.context = context;
        this.orgPlanListInfos = orgPlanListInfos;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return orgPlanListInfos == null ? 0 : orgPlanListInfos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires each group's child list to be non-null; an empty list gives a group that
        // expands to nothing.
        return orgPlanListInfos.get(groupPosition).getChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orgPlanListInfos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orgPlanListInfos.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves: the group index for groups and the index within the
        // group for children.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderGroup holderGroup;
        if (convertView == null) {
            holderGroup = new HolderGroup();
            // Inflated without a parent, which the InflateParams suppression covers; the view and
            // holder are created only when no recycled view is offered.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_plan_parent, null);
            holderGroup.rlyLayout = (RelativeLayout) convertView.findViewById(R.id.rly_layout);
            holderGroup.swipeMenu = (SwipeMenuLayout) convertView.findViewById(R.id.swipe_menu);
            holderGroup.tvPlanName = (TextView) convertView.findViewById(R.id.tv_plan_name);
            holderGroup.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holderGroup.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holderGroup.delBtn = (Button) convertView.findViewById(R.id.btn_del);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (HolderGroup) convertView.getTag();
        }
        OrgPlanListInfo orgPlanListInfo = orgPlanListInfos.get(groupPosition);
        List<OrgPlanListInfo.HolderListBean> holderList = orgPlanListInfo.getHolderList();
        holderGroup.tvPlanName.setText(orgPlanListInfo.getPlanName());
        // Shows only the first holder's name, so each plan needs at least one holder or get(0)
        // throws.
        holderGroup.tvName.setText(holderList.get(0).getName());
        holderGroup.tvDate.setText(orgPlanListInfo.getPlanEndDate());
        // Both branches set a background because a recycled view may carry the other one.
        if (orgPlanListInfo.isSelected()) {
            holderGroup.rlyLayout.setBackgroundResource(R.color.bg_color);
        } else {
            holderGroup.rlyLayout.setBackgroundResource(R.color.white);
        }

        // Only the name text reports taps, passing the group position along with the plan id.
        holderGroup.tvPlanName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickPlanListener != null) {
                    onClickPlanListener.onClickParentListener(groupPosition, orgPlanListInfo.getPlanId());
                }
            }
        });
        return convertView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderChild holderChild;
        if (convertView == null) {
            holderChild = new HolderChild();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_plan_child, null);
            holderChild.swipeMenu = (SwipeMenuLayout) convertView.findViewById(R.id.swipe_menu);
            holderChild.tvPlanName = (TextView) convertView.findViewById(R.id.tv_plan_name);
            holderChild.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holderChild.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holderChild.delBtn = (Button) convertView.findViewById(R.id.btn_del);
            convertView.setTag(holderChild);
        } else {
            holderChild = (HolderChild) convertView.getTag();
        }
        // Reads the same child list as getChild, so positions match what the list reports.
        final OrgPlanListInfo childListBean = orgPlanListInfos.get(groupPosition).getChildList().get(childPosition);
        holderChild.tvPlanName.setText(childListBean.getPlanName());
        // As with groups, the child's holder list must be non-empty.
        holderChild.tvName.setText(childListBean.getHolderList().get(0).getName());
        holderChild.tvDate.setText(childListBean.getPlanEndDate());
        // Delete and name taps report only the child's plan id, not its positions.
        holderChild.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickPlanListener != null) {
                    onClickPlanListener.onClickChildDeleteListener(childListBean.getPlanId());
                }
            }
        });
        holderChild.tvPlanName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickPlanListener != null) {
                    onClickPlanListener.onClickChildModifyListener(childListBean.getPlanId());
                }
            }
        });
        return convertView;
    }

    /**
     * 数据是否可以被选中。
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView deliver child clicks to its OnChildClickListener.
        return true;
    }

    /**
     * 孩子容器
     */
    class HolderChild {
        TextView tvName;
        TextView tvPlanName;
        TextView tvDate;
        SwipeMenuLayout swipeMenu;
        Button delBtn;
    }

    /**
     * 组容器
     */
    class HolderGroup {
        TextView tvName;
        TextView tvPlanName;
        TextView tvDate;
        /**
         * Only group rows carry this layout, whose background marks the selected group.
         */
        RelativeLayout rlyLayout;
        SwipeMenuLayout swipeMenu;
        Button delBtn;
    }

    /**
     * Plan tap callbacks, each optional because the adapter checks for a null listener before
     * calling it.
     */
    public interface OnClickPlanListener {

        void onClickParentListener(int groupPosition, String planId);

        void onClickChildDeleteListener(String planId);

        void onClickChildModifyListener(String planId);
    }
}
