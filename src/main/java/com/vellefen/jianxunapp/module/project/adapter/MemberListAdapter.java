/*
 * Drives an expandable list with one group per department and one child per member. Group headers
 * show the leader or department name, an arrow that follows the expanded state, and a group-chat
 * icon. The icon's visibility comes from the values given to setIsCharge. Children show the
 * member's name, an avatar and a role badge. Since getGroupView reads those values on every bind,
 * setIsCharge should run before the list is shown. Whenever isOrgMember is non-zero, memberRole
 * must be non-null.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.utils.GenerateUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.module.cloudim.activity.ChatActivity;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.vellefen.jianxunapp.module.project.bean.DepartmentBean;
import com.vellefen.jianxunapp.module.project.bean.OrganizeMemberBean;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public class MemberListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<DepartmentBean> departmentBeanList;
    private int userOrgRole;
    private int isCharge;
    /**
     * Compared with each department name to decide whether that header's chat icon is shown.
     */
    private String memberRole;
    /**
     * Zero hides every group-chat icon, whatever the other values are.
     */
    private int isOrgMember;

    public MemberListAdapter(Context context, List<DepartmentBean> departmentBeanList) {
        this.context = context;
        this.departmentBeanList = departmentBeanList;
    }

    /**
     * Only stores the values; headers already on screen keep their old icon state until
     * getGroupView runs again.
     */
    public void setIsCharge(int userOrgRole, int isCharge, String memberRole, int isOrgMember) {
        this.userOrgRole = userOrgRole;
        this.isCharge = isCharge;
        this.memberRole = memberRole;
        this.isOrgMember = isOrgMember;
    }

    @Override
    public int getGroupCount() {
        // A null department list gives zero groups.
        return departmentBeanList == null ? 0 : departmentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null department, or a department without a member list, counts as having no children.
        DepartmentBean departmentBean = departmentBeanList.get(groupPosition);
        if (departmentBean != null && departmentBean.getMemberList() != null) {
            return departmentBean.getMemberList().size();
        }

        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return departmentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not guard against a null member list.
        return departmentBeanList.get(groupPosition).getMemberList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: a group id is its index, and a child id is its index within its
        // group.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderGroup parentViewHolder;
        // Inflates and looks up the header views once, then reuses them through the convertView
        // tag.
        if (convertView == null) {
            parentViewHolder = new HolderGroup();
            //通过布局加载器加载声明好的布局文件
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_head, null);
            parentViewHolder.departmentName = (TextView) convertView.findViewById(R.id.tv_memberhead_name);
            parentViewHolder.tv_memberhead_division = (ImageView) convertView.findViewById(R.id.tv_memberhead_division);
            parentViewHolder.tv_memberhead_group = (ImageView) convertView.findViewById(R.id.tv_memberhead_group);
            parentViewHolder.tv_memberhead_allgroup = (LinearLayout) convertView.findViewById(R.id.tv_memberhead_allgroup);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (HolderGroup) convertView.getTag();
        }
        String orgLeader = departmentBeanList.get(groupPosition).getOrgLeadered();
        String departmentName = departmentBeanList.get(groupPosition).getDepartmentName();
        //群组功能
        parentViewHolder.tv_memberhead_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 and 1 open the organization's group chat by org id. Every later
                // position opens its department's chat by department id.
                if (groupPosition != 0 && groupPosition != 1)
                    ChatActivity.navToChat(context, departmentBeanList.get(groupPosition).getDepartmentId(), TIMConversationType.Group);
                else
                    ChatActivity.navToChat(context, departmentBeanList.get(groupPosition).getOrgId(), TIMConversationType.Group);
            }
        });
        // With isOrgMember non-zero, group 1 never shows the icon. Other groups show it only when
        // memberRole equals their department name, so a memberRole equal to one department's name
        // shows only that department's icon.
        if (isOrgMember != 0) {
            //组织群组权限设置
            if (groupPosition == 1) {
                parentViewHolder.tv_memberhead_group.setVisibility(View.GONE);
            } else {
                if (memberRole.equals(departmentName)) {
                    parentViewHolder.tv_memberhead_group.setVisibility(View.VISIBLE);
                } else {
                    parentViewHolder.tv_memberhead_group.setVisibility(View.GONE);
                }
            }
        } else {
            parentViewHolder.tv_memberhead_group.setVisibility(View.GONE);
        }

        // The leader text wins when present. Otherwise the department name is used, and an empty
        // string is used when both are missing.
        parentViewHolder.departmentName.setText(StringUtils.isEmpty(orgLeader) ? (!StringUtils.isEmpty(departmentName) ? departmentName : "") : orgLeader);
        if (isExpanded) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.sanjiao1);
            // setCompoundDrawables draws a drawable using its own bounds, so the bounds must be
            // set first or the arrow won't appear at its proper size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            parentViewHolder.departmentName.setCompoundDrawables(drawable, null, null, null); //设置左图标
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.sanjiao2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            parentViewHolder.departmentName.setCompoundDrawables(drawable, null, null, null); //设置左图标
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final HolderChild childViewHolder;
        if (convertView == null) {
            childViewHolder = new HolderChild();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member, null);
            childViewHolder.memberAvatar = (CircleImageView) convertView.findViewById(R.id.iv_member_avatar);
            childViewHolder.memberName = (TextView) convertView.findViewById(R.id.tv_member_name);
            childViewHolder.memberRole = (TextView) convertView.findViewById(R.id.tv_member_role);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (HolderChild) convertView.getTag();
        }
        List<OrganizeMemberBean> child = departmentBeanList.get(groupPosition).getMemberList();

        childViewHolder.memberName.setText(child.get(childPosition).getMemberName());
        // Uses the same avatar rule as the request list: a stored URL unless it is empty or ends
        // with "default.png", otherwise a generated avatar.
        if (!StringUtils.isEmpty(child.get(childPosition).getLogoUrl()) && !child.get(childPosition).getLogoUrl().endsWith("default.png")) {
            Glide.with(context).load(child.get(childPosition).getLogoUrl()).into(childViewHolder.memberAvatar);
        } else {
            Glide.with(context).load(GenerateUtils.getDefaultAvatar(child.get(childPosition))).into(childViewHolder.memberAvatar);
        }
        // Being the creator overrides headRole, so a creator always shows "创建人" on the
        // solar_background colour.
        if (child.get(childPosition).getIsOrgCreator() == 1) {
            childViewHolder.memberRole.setText("创建人");
            childViewHolder.memberRole.setBackgroundColor(context.getResources().getColor(R.color.solar_background));
            childViewHolder.memberRole.setVisibility(View.VISIBLE);
        } else {
            // headRole 1 or 3 shows "副职" on orange, and 0 or 2 shows "正职" on btn_red_hover. Any
            // other value hides the badge. Every branch sets visibility because child views are
            // recycled.
            switch (child.get(childPosition).getHeadRole()) {
                case 1:
                case 3:
                    childViewHolder.memberRole.setText("副职");
                    childViewHolder.memberRole.setBackgroundColor(context.getResources().getColor(R.color.orange));
                    childViewHolder.memberRole.setVisibility(View.VISIBLE);
                    break;
                case 0:
                case 2:
                    childViewHolder.memberRole.setText("正职");
                    childViewHolder.memberRole.setBackgroundColor(context.getResources().getColor(R.color.btn_red_hover));
                    childViewHolder.memberRole.setVisibility(View.VISIBLE);
                    break;
                default:
                    childViewHolder.memberRole.setVisibility(View.GONE);
                    break;
            }
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets every member row take clicks.
        return true;
    }


    /**
     * Header views cached on the group view's tag by getGroupView.
     */
    class HolderGroup {
        TextView departmentName;
        ImageView tv_memberhead_division;
        ImageView tv_memberhead_group;
        LinearLayout tv_memberhead_allgroup;
    }

    /**
     * Member row views cached on the child view's tag by getChildView.
     */
    class HolderChild {
        CircleImageView memberAvatar;
        TextView memberName;
        TextView memberRole;
    }
}
