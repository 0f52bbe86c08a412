/*
 * Feeds a two-level expandable list. Each group is one WinfoBean.MemberListBeanX and shows its
 * name. The group's children are the entries of its getMemberList, each shown with its name and a
 * selected or unselected icon. The adapter keeps the list reference passed to its constructor, so
 * later edits to that list or to an entry's selected flag appear the next time rows are bound.
 * Group and child rows reuse their views through holder objects stored as the view tag.
 */
package com.vellefen.jianxunapp.module.project.adapter.scene;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.scene.WinfoBean;

import java.util.List;

public class WinfoAdapter extends BaseExpandableListAdapter{

    /**
     * Used only to get a LayoutInflater when a row view has to be created.
     */
    private Context context;
    /**
     * Outer list of groups. It may be null, which only getGroupCount guards against.
     */
    private List<WinfoBean.MemberListBeanX> memberListBeanXES;

    public WinfoAdapter(Context context, List<WinfoBean.MemberListBeanX> menuBeans){
        this.context = context;
        this.memberListBeanXES = menuBeans;
    }



    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list view never asks for a group or child position
        // and the unguarded lookups below are never reached.
        return memberListBeanXES==null? 0:memberListBeanXES.size() ;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        WinfoBean.MemberListBeanX member = memberListBeanXES.get(groupPosition);

        // A null group entry or a null child list both count as zero children, so that group
        // expands to nothing.
        if(member !=null && member.getMemberList() !=null){

            return member.getMemberList().size();
        }else {

            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return memberListBeanXES.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this checks nothing for null, so it is valid only for positions
        // within the counts reported above.
        return memberListBeanXES.get(groupPosition).getMemberList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the position within its own group, so children of different groups share
        // ids; for example, the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final HolderGroup holder;
        // A view is inflated and its subviews looked up only when there is no recycled view. A
        // recycled view brings its holder back through the tag.
        if (convertView == null) {
            holder = new HolderGroup();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dir, null);
            holder.dir_tv_name = (TextView) convertView.findViewById(R.id.dir_tv_name);
            holder.dir_iv_arrow = (ImageView) convertView.findViewById(R.id.dir_iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (HolderGroup) convertView.getTag();
        }
        // The text is set on every call because a recycled row still shows the name of whichever
        // group it displayed before.
        String  name = memberListBeanXES.get(groupPosition).getName();
        holder.dir_tv_name.setText(name);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final HolderChild holder;
        if (convertView == null) {
            holder = new HolderChild();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_winfofile, null);
            holder.wff_iv = (ImageView) convertView.findViewById(R.id.wff_iv);
            holder.wff_name = (TextView) convertView.findViewById(R.id.wff_name);
            convertView.setTag(holder);
        } else {
            holder = (HolderChild) convertView.getTag();
        }
        // The child row reads the group's member list again rather than going through getChild,
        // with the same lack of null checks.
        List<WinfoBean.MemberListBeanX.MemberListBean> member  = memberListBeanXES.get(groupPosition).getMemberList();
        holder.wff_name.setText(member.get(childPosition).getName());
        // Both branches set an image, so a recycled row never keeps the previous child's selection
        // icon.
        if(member.get(childPosition).isSelected()){
            holder.wff_iv.setImageResource(R.drawable.pic_btn_selected);
        }else {
            holder.wff_iv.setImageResource(R.drawable.pic_btn_unselected);
        }

        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on a child row reach the list's child-click handling, for
        // example to toggle the selected flag shown by the icon.
        return true;
    }

    /**
     * Caches the group row's subviews so findViewById runs once per inflated view.
     */
    class HolderGroup {
        TextView dir_tv_name;
        ImageView dir_iv_arrow;
    }

    /**
     * Caches the child row's name and icon views for reuse on recycled rows.
     */
    class HolderChild {
        TextView wff_name;
        ImageView wff_iv;
    }
}
