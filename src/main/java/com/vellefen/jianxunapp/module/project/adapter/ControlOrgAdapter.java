/*
 * Feeds an expandable list where each group is a department and each child is one of its members,
 * both read from a list that ControlOrgActivity supplies. Group rows show a title and, only when
 * the department has no getOrgLeadered text, edit and delete icons. Child rows show an avatar, a
 * name, a role badge and swipe-revealed delete and edit buttons. Which of these appear depends on
 * the values stored by setRole, and those values are read again each time a child row is bound.
 * Every click passes IDs and names back to the activity's methods.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.utils.GenerateUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.widget.SwipeMenuLayout;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.vellefen.jianxunapp.module.project.activity.ControlOrgActivity;
import com.vellefen.jianxunapp.module.project.bean.DepartmentBean;
import com.vellefen.jianxunapp.module.project.bean.OrganizeMemberBean;

import java.util.List;

public class ControlOrgAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference, not copied, so changes the caller makes to this list are seen on the next
     * bind and by listeners at click time.
     */
    private List<DepartmentBean> departmentBeanList;
    private ControlOrgActivity context;

    /**
     * Stays 0 until setRole is called; 0 gives every non-creator member a delete button.
     */
    private int userOrgRole;
    /**
     * When 1, non-creator rows get an edit button and the delete rule checks head role 0 instead
     * of 1.
     */
    private int isZhengzhi;

    public ControlOrgAdapter(ControlOrgActivity context, List<DepartmentBean> list) {
        this.context = context;
        this.departmentBeanList = list;
    }

    /**
     * Rows already drawn keep their old buttons until they are bound again.
     */
    public void setRole(int role, int isZhengzhi) {
        userOrgRole = role;
        this.isZhengzhi = isZhengzhi;
    }

    @Override
    public int getGroupCount() {
        // A null list is treated as having no departments.
        return departmentBeanList == null ? 0 : departmentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Unlike getGroupCount, this needs a non-null list. A null department entry or a null
        // member list counts as zero children.
        DepartmentBean departmentBean = departmentBeanList.get(groupPosition);
        if (departmentBean == null || departmentBean.getMemberList() == null) {
            return 0;
        } else {
            return departmentBean.getMemberList().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return departmentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Has no null checks, so positions must fall within getChildrenCount, which only counts a
        // non-null member list.
        return departmentBeanList.get(groupPosition).getMemberList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first member of every department has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        HolderGroup holderGroup = null;
        // A fresh row is inflated and its views cached in a holder on the tag. A reused row takes
        // its holder back and skips the lookups.
        if (view == null) {
            holderGroup = new HolderGroup();
            view = LayoutInflater.from(context).inflate(R.layout.item_controlorg_head, null);
            holderGroup.departmentName = (TextView) view.findViewById(R.id.tv_controlhead_name);
            holderGroup.departmentEdt = (ImageView) view.findViewById(R.id.iv_controlhead_edt);
            holderGroup.departmentDel = (ImageView) view.findViewById(R.id.iv_controlhead_del);
            view.setTag(holderGroup);
        } else {
            holderGroup = (HolderGroup) view.getTag();
        }
        // The local named departmentName holds the getOrgLeadered value, not the department's
        // name.
        String departmentName = departmentBeanList.get(groupPosition).getOrgLeadered();
        String s = departmentBeanList.get(groupPosition).getDepartmentName();
        // Both branches set visibility because a reused row keeps the icons' state from the group
        // it showed before.
        if (!StringUtils.isEmpty(departmentName)) {
            holderGroup.departmentEdt.setVisibility(View.GONE);
            holderGroup.departmentDel.setVisibility(View.GONE);
        } else {
            holderGroup.departmentEdt.setVisibility(View.VISIBLE);
            holderGroup.departmentDel.setVisibility(View.VISIBLE);
        }
        // The title falls back in order: getOrgLeadered text, then the department name, then a
        // fixed placeholder. For example, empty leader text and name "Sales" gives "Sales".
        holderGroup.departmentName.setText(StringUtils.isEmpty(departmentName) ? (StringUtils.isEmpty(s) ? "未知组织" : s) : departmentName);
        // The listeners are set again on each bind so they capture this groupPosition. They read
        // the list when clicked, so they act on whatever department sits at that position then.
        holderGroup.departmentEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.edtDepartment(departmentBeanList.get(groupPosition).getDepartmentId(),
                        departmentBeanList.get(groupPosition).getDepartmentName());
            }
        });

        holderGroup.departmentDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.delDepartment(departmentBeanList.get(groupPosition).getDepartmentId());
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        HolderChild holderChild = null;
        if (view == null) {
            holderChild = new HolderChild();
            // Row layout is the same swipe-menu item for every member; the holder keeps the swipe
            // layout so the click handlers can close it.
            view = LayoutInflater.from(context).inflate(R.layout.item_concrol_item, null);
            holderChild.menuLayout = (SwipeMenuLayout) view.findViewById(R.id.sl_controlitem);
            holderChild.memberAvatar = (CircleImageView) view.findViewById(R.id.iv_controlitem_head);
            holderChild.memberName = (TextView) view.findViewById(R.id.tv_controlitem_name);
            holderChild.memberRole = (TextView) view.findViewById(R.id.tv_controlitem_role);
            holderChild.delBtn = (Button) view.findViewById(R.id.btn_controlitem_del);
            holderChild.edtBtn = (Button) view.findViewById(R.id.btn_controlitem_edt);
            view.setTag(holderChild);
        } else {
            holderChild = (HolderChild) view.getTag();
        }

        // Captured as final so the click listeners below can read the member at click time; the
        // list must be non-null for this group.
        final List<OrganizeMemberBean> memberLists = departmentBeanList.get(groupPosition).getMemberList();
        int isOrgCreator = memberLists.get(childPosition).getIsOrgCreator();
        holderChild.memberName.setText(memberLists.get(childPosition).getMemberName());
        // An empty logo URL, or one ending in default.png, is replaced by GenerateUtils' default
        // avatar built from the member; any other URL is loaded as is.
        if (StringUtils.isEmpty(memberLists.get(childPosition).getLogoUrl()) || memberLists.get(childPosition).getLogoUrl().endsWith("default.png")) {
            Glide.with(context).load(GenerateUtils.getDefaultAvatar(memberLists.get(childPosition))).into(holderChild.memberAvatar);
        } else {
            Glide.with(context).load(memberLists.get(childPosition).getLogoUrl()).into(holderChild.memberAvatar);
        }
        // The badge text, colour, visibility, swipe flag and edit button are all set here because
        // the row may be reused from a non-creator member.
        if (isOrgCreator == 1) {
            //如果为组织创建人，不显示删除按钮，禁止滑动
            holderChild.memberRole.setText("创建人");
            holderChild.memberRole.setBackgroundColor(context.getResources().getColor(R.color.solar_background));
            holderChild.memberRole.setVisibility(View.VISIBLE);
            holderChild.menuLayout.setIos(true).setLeftSwipe(true).setSwipeEnable(false);
            holderChild.edtBtn.setVisibility(View.GONE);
        } else {
            //设置删除和编辑按钮能否显示，取决于该成员在展示组织中的角色
            holderChild.edtBtn.setVisibility(isZhengzhi == 1 ? View.VISIBLE : View.GONE);
            holderChild.menuLayout.setIos(true).setLeftSwipe(true).setSwipeEnable(true);
            if (userOrgRole == 0) {
                //当前用户角色为0时，所有人都可删除
                holderChild.delBtn.setVisibility(View.VISIBLE);
            } else {
                // Delete is hidden only for a charge man whose head role matches isZhengzhi. With
                // isZhengzhi 0, isChargeMan 1 and headRole 1 the button is GONE, but with headRole
                // 0 it stays VISIBLE.
                int isChargeMan = memberLists.get(childPosition).getIsChargeMan();
                int role = memberLists.get(childPosition).getHeadRole();
                if (isZhengzhi == 1) {
                    holderChild.delBtn.setVisibility((isChargeMan == 1 && role == 0) ? View.GONE : View.VISIBLE);
                } else {
                    holderChild.delBtn.setVisibility((isChargeMan == 1 && role == 1) ? View.GONE : View.VISIBLE);//如果不是负责人，就显示删除按钮
                }

            }


            // Badge mapping: head roles 0 and 2 show the principal label in red, 1 and 3 the
            // deputy label in orange, and any other value hides the badge.
            int position = memberLists.get(childPosition).getHeadRole();
            switch (position) {
                case 0:
                case 2:
                    holderChild.memberRole.setText("正职");
                    holderChild.memberRole.setBackgroundColor(context.getResources().getColor(R.color.btn_red_hover));
                    holderChild.memberRole.setVisibility(View.VISIBLE);
                    break;
                case 1:
                case 3:
                    holderChild.memberRole.setText("副职");
                    holderChild.memberRole.setBackgroundColor(context.getResources().getColor(R.color.orange));
                    holderChild.memberRole.setVisibility(View.VISIBLE);
                    break;
                default:
                    holderChild.memberRole.setVisibility(View.GONE);
                    break;
            }
        }


        // holderChild is assigned in two branches, so it cannot be read by the anonymous
        // listeners; this final copy can.
        final HolderChild finalHolderChild = holderChild;
        holderChild.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the swipe menu before handing off, so the row is not left open after the
                // action.
                finalHolderChild.menuLayout.quickClose();
                context.deleteMember(memberLists.get(childPosition).getOrgMemberId());
            }
        });
        holderChild.edtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalHolderChild.menuLayout.quickClose();
                // Passes the member's id, name and job to the activity.
                context.addWork(memberLists.get(childPosition).getOrgMemberId(),
                        memberLists.get(childPosition).getMemberName(),
                        memberLists.get(childPosition).getMemberJob());
            }
        });

        return view;
    }

    /**
     * Cached group views, one holder per inflated row, kept in the view's tag.
     */
    class HolderGroup {
        TextView departmentName;
        ImageView departmentEdt;
        ImageView departmentDel;
    }

    /**
     * Cached child views, including the swipe layout the buttons close on click.
     */
    class HolderChild {
        SwipeMenuLayout menuLayout;
        TextView memberName;
        TextView memberRole;
        CircleImageView memberAvatar;
        Button delBtn;
        Button edtBtn;
    }
}
