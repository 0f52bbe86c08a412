/*
 * Backs an expandable list with one group per department and one child per member. Each child
 * shows the member's name and a checked or unchecked icon taken from isChecked. The adapter only
 * reads isChecked and nothing here changes it. Group and child ids are plain positions.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgMemberListInfo;

import java.util.List;

/**
 *  部门成员展开适配器
 */

public class DepartmentMemberAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<OrgMemberListInfo> memberInfos;

    public DepartmentMemberAdapter(Context context, List<OrgMemberListInfo> memberInfos) {
        this.context = context;
        this.memberInfos = memberInfos;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups instead of throwing.
        return  memberInfos == null ? 0 : memberInfos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        OrgMemberListInfo orgListData = memberInfos.get(groupPosition);
        // A null group entry or a null memberList counts as zero children.
        return  orgListData == null || orgListData.getMemberList() == null ? 0 : orgListData.getMemberList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return memberInfos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return memberInfos.get(groupPosition).getMemberList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are unique only within a group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;

    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderGroup holderGroup = null;
        // A recycled convertView brings its holder through the tag, so the findViewById lookups
        // run only when the view is first inflated.
        if (convertView == null) {
            holderGroup = new HolderGroup();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dir, null);
            holderGroup.dir_tv_name = (TextView) convertView.findViewById(R.id.dir_tv_name);
            holderGroup.dir_iv_arrow = (ImageView) convertView.findViewById(R.id.dir_iv_arrow);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (HolderGroup) convertView.getTag();
        }

        String departmentName = memberInfos.get(groupPosition).getDepartmentName();
        holderGroup.dir_tv_name.setText(departmentName);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final  int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
       HolderChild holderChild = null;
       if (convertView == null) {
           holderChild = new HolderChild();
           convertView = LayoutInflater.from(context).inflate(R.layout.item_winfofile, null);
           holderChild.wff_iv =  convertView.findViewById(R.id.wff_iv);
           holderChild.wff_name =  convertView.findViewById(R.id.wff_name);
           convertView.setTag(holderChild);
       } else {
           holderChild = (HolderChild) convertView.getTag();
       }
       // getChild and this lookup use the same memberList, so child positions match between them.
       List<OrgMemberListInfo.MemberListBean> memberList = this.memberInfos.get(groupPosition).getMemberList();
       holderChild.wff_name.setText(memberList.get(childPosition).getMemberName());
        // The icon is set on both branches each time, so a recycled view never keeps the previous
        // member's checked state.
        if (memberList.get(childPosition).isChecked()){
            holderChild.wff_iv.setImageResource(R.drawable.check_selected);
        } else {
            holderChild.wff_iv.setImageResource(R.drawable.check_unselected);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on members reach the list's child click handling.
        return true;
    }

    class HolderGroup {
        TextView dir_tv_name;
        ImageView dir_iv_arrow;
    }

    class HolderChild {
        TextView wff_name;
        ImageView wff_iv;
    }

}
