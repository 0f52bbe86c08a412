/*
 * Binds one row per organization group of a notice: a "project / org" title, an assign button and
 * a nested five-column grid of member names built with NoticeMemItemAdapter. How the title and
 * button look depends on the constructor flags oType, isNew and isEdt, and on each group's "Y"
 * flags. Tapping assign opens AssignMemberActivity with the group and meetid. Tapping a member in
 * the grid calls AddNoticeActivity.removeMember with a boolean and an int that change with the
 * mode.
 */
package com.vellefen.jianxunapp.module.project.adapter.notice;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.project.activity.notice.AddNoticeActivity;
import com.vellefen.jianxunapp.module.project.activity.notice.AssignMemberActivity;
import com.vellefen.jianxunapp.module.project.bean.notice.AddNoticeBean;

import java.util.List;

public class NoticeMemAdapter extends CommonAdapter<AddNoticeBean.MemberInfoBean.OrgMembersBean> {
    private boolean isNew;
    private boolean isEdt;
    private  String meetid;
    private int oType;

    private AddNoticeActivity noticeActivity;
    public NoticeMemAdapter(AddNoticeActivity context, List<AddNoticeBean.MemberInfoBean.OrgMembersBean> list, int layoutId,boolean isNew,boolean isEdt,String meetid,int oType) {
        super(list, layoutId);
        this.isNew=isNew;
        this.isEdt=isEdt;
        this.meetid=meetid;
        this.oType=oType;
        this.noticeActivity=context;

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, AddNoticeBean.MemberInfoBean.OrgMembersBean item) {
        TextView ssName_tv = (TextView) holder.getView(R.id.inotice_title);
        TextView assign = (TextView) holder.getView(R.id.inotice_assign);
        ssName_tv.setText(item.getProName()+"  /  "+item.getOrgName());

        // The assign button shows only when oType is 1, the screen is neither editing nor new, and
        // isCanAssign is "Y". Every other path hides it. The title turns blue only on that same
        // viewing path, when isMyOrg is "Y"; otherwise it is black.
        if (oType==1){
            if (isEdt){    //  编辑
                assign.setVisibility(View.GONE);
                ssName_tv.setTextColor(ssName_tv.getContext().getResources().getColor(R.color.black));

            }else {     //查看
                if (isNew) {
                    assign.setVisibility(View.GONE);
                    ssName_tv.setTextColor(ssName_tv.getContext().getResources().getColor(R.color.black));

                }else {
                    // The null check comes before equals, so a missing flag counts as not "Y" and
                    // hides the button.
                    if (item.getIsCanAssign()!=null && item.getIsCanAssign().equals("Y")){
                        assign.setVisibility(View.VISIBLE);

                    }else {
                        assign.setVisibility(View.GONE);

                    }


                    if (item.getIsMyOrg() != null && item.getIsMyOrg().equals("Y")) {
                        ssName_tv.setTextColor(ssName_tv.getContext().getResources().getColor(R.color.mainbluecolor));
                    } else {
                        ssName_tv.setTextColor(ssName_tv.getContext().getResources().getColor(R.color.black));
                    }
                }

            }

        }else {
            assign.setVisibility(View.GONE);
            ssName_tv.setTextColor(ssName_tv.getContext().getResources().getColor(R.color.black));
        }

            // A fresh nested adapter and layout manager are made on every bind, so a recycled row
            // always shows the current group's member list.
            NoticeMemItemAdapter noticeMemItemAdapter = new NoticeMemItemAdapter(item.getMemberList(), R.layout.item_noticemem_item);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.inotice_rv);


            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 5));
            recyclerView.setAdapter(noticeMemItemAdapter);

            // The listener is set again on each bind and captures this bind's item, so a recycled
            // row opens the right group. It is set even when the button is hidden.
            assign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AssignMemberActivity.intoAssignMember(assign.getContext(),item, meetid);
                }
            });



        // position1 indexes item.getMemberList(), the same list handed to the nested adapter. New
        // or editing always passes true and 3. Viewing passes false with either 2 or 0, chosen by
        // isCanDeleted.
        noticeMemItemAdapter.addOnItemClickListener(position1 -> {


            if (isNew){                      //  新增
                noticeActivity.removeMember(item.getMemberList().get(position1).getMemberId(),item.getMemberList().get(position1).getUserId(),
                        item.getProjectId(),true,"0",3,item);
            }else {
                if (isEdt){                  //  编辑
                    noticeActivity.removeMember(item.getMemberList().get(position1).getMemberId(),item.getMemberList().get(position1).getUserId(),
                            item.getProjectId(),true,"0",3,item);

                }else {                      //  查看

                    // In viewing mode, when isCanDeleted is "Y" but orgRole is null or anything
                    // other than "0" or "1", no call is made, so the tap does nothing.
                    if (item.getMemberList().get(position1).getIsCanDeleted().equals("Y")){
                        if (item.getOrgRole() != null && (item.getOrgRole().equals("0") || item.getOrgRole().equals("1"))) {

                            noticeActivity.removeMember(item.getMemberList().get(position1).getMemberId(), item.getMemberList().get(position1).getUserId(),
                                    item.getProjectId(), false, "0",  2,item);
                        }


                    }else {
                        noticeActivity.removeMember(item.getMemberList().get(position1).getMemberId(), item.getMemberList().get(position1).getUserId(),
                                item.getProjectId(), false, "0", 0,item);
                    }
                }
            }

        });

    }

}
