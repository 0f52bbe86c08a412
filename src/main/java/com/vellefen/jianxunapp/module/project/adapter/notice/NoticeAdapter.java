/*
 * Binds meeting notice cards for CurrentNoticeFragment. Each card shows the time, read count over
 * total, title, place and first holder. It then takes one of three looks based on the viewer's
 * relation to the meeting: creator, attendee, or neither (labelled subordinate). For creators on a
 * list of type 0, the status text becomes a button. It asks the fragment to restart or cancel the
 * meeting and flips the bean's meeting state locally.
 */
package com.vellefen.jianxunapp.module.project.adapter.notice;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.common.widget.label.CornerLabelView;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeListBean;
import com.vellefen.jianxunapp.module.project.fragment.CurrentNoticeFragment;

import java.util.List;

public class NoticeAdapter extends CommonAdapter<NoticeListBean> {
    /**
     * Only 0 is tested. It shows the creator's restart/cancel button; any other value hides it.
     */
    private int type;
    /**
     * May be null, in which case status taps do nothing.
     */
    private CurrentNoticeFragment fragment;


    public NoticeAdapter(CurrentNoticeFragment fragment, List<NoticeListBean> dataList, int layoutId, int type) {
        super(dataList, layoutId);
        this.type = type;
        this.fragment=fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, NoticeListBean item) {
        CornerLabelView in_type = (CornerLabelView) holder.getView(R.id.in_type);
        TextView in_time = (TextView) holder.getView(R.id.in_time);
        TextView in_numo = (TextView) holder.getView(R.id.in_numo);
        TextView in_numt = (TextView) holder.getView(R.id.in_numt);
        TextView in_statu = (TextView) holder.getView(R.id.in_statu);
        TextView in_title = (TextView) holder.getView(R.id.in_title);
        TextView in_address = (TextView) holder.getView(R.id.in_address);
        TextView in_name = (TextView) holder.getView(R.id.in_name);
        ImageView in_iv = (ImageView) holder.getView(R.id.in_iv);
        in_time.setText(item.getMeetingBeginTime());
        in_numo.setText(item.getReadNum() + "");
        in_numt.setText("/" + item.getTotalNum());
        in_title.setText(item.getMeetingTitle());
        in_address.setText(item.getMeetingPlace());
        // An empty holder list shows a blank name instead of indexing into the list.
        in_name.setText(item.getHolders().isEmpty() ? "" : item.getHolders().get(0));
        // 1 = 重启会议, 2 = 取消会议, 0 = 无操作
        int action = 0;
        // Creator is checked first, so a meeting the viewer both created and attends gets the
        // draft label and never the read/unread label.
        if (item.getIsMyCreate().equals("Y")) {
            in_type.setFillColor(in_type.getContext().getResources().getColor(R.color.color_b9a389));
            in_type.setText1("起草");
            //当前人是否参会
            if (item.getIsMyAttend().equals("Y")) {
                in_iv.setVisibility(View.VISIBLE);
            } else {
                in_iv.setVisibility(View.GONE);
            }

            if (type == 0) {
                in_statu.setVisibility(View.VISIBLE);
                in_statu.setEnabled(true);
                // State 1 is the state the other branches label as cancelled, so a creator is
                // offered restart. Every other state offers cancel.
                if (item.getMeetingState() == 1) {
                    action = 1;
                    in_statu.setText("重启会议");
                    in_statu.setBackgroundResource(R.drawable.common_shape_blue);
                    in_statu.setTextColor(in_statu.getContext().getResources().getColor(R.color.mainbluecolor));
                } else {
                    action = 2;
                    in_statu.setText("取消会议");
                    in_statu.setBackgroundResource(R.drawable.common_shape_blue);
                    in_statu.setTextColor(in_statu.getContext().getResources().getColor(R.color.mainbluecolor));
                }
            } else {
                in_statu.setVisibility(View.GONE);
            }

        } else if (item.getIsMyAttend().equals("Y")) {
            in_iv.setVisibility(View.VISIBLE);
            // A read state of "1" counts as read; any other value shows unread.
            if (item.getReadState().equals("1")) {
                in_type.setFillColor(in_type.getContext().getResources().getColor(R.color.solar_background));
                in_type.setText1("已读");
            } else {
                in_type.setFillColor(in_type.getContext().getResources().getColor(R.color.btn_red));
                in_type.setText1("未读");
            }
            // Here the status is only a disabled label with no background, shown just for
            // cancelled meetings.
            in_statu.setEnabled(false);
            in_statu.setBackgroundResource(0);
            //如果是已取消--需要按钮提示
            if (item.getMeetingState() == 1) {
                in_statu.setVisibility(View.VISIBLE);
                in_statu.setTextColor(in_statu.getContext().getResources().getColor(R.color.btn_red));
                in_statu.setText("已取消");
            } else {
                in_statu.setVisibility(View.GONE);
            }

        } else {
            // Neither creator nor attendee: no attend icon, the subordinate label, and the same
            // cancelled-only label used for attendees.
            in_iv.setVisibility(View.GONE);
            in_type.setFillColor(in_type.getContext().getResources().getColor(R.color.btn_blue));
            in_type.setText1("下属");
            in_statu.setBackgroundResource(0);
            if (item.getMeetingState() == 1) {
                in_statu.setVisibility(View.VISIBLE);
                in_statu.setTextColor(in_statu.getContext().getResources().getColor(R.color.btn_red));
                in_statu.setText("已取消");
            } else {
                in_statu.setVisibility(View.GONE);
            }
        }


        // action is reassigned above, so a final copy is needed for the anonymous listener to
        // capture it.
        final int finalAction = action;
        // The listener is set in every branch. With action 0 (not the creator, or a type other
        // than 0), a tap does nothing.
        in_statu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment!=null){
                    // Example: creator, type 0, state 1 gives action 1, so a tap sends "1" and
                    // sets state 0. The next bind of this card then shows cancel and gives action
                    // 2, which sends "0" and sets state 1.
                    if (finalAction==1){
                        fragment.cancelOrRenew(item,"1");
                        item.setMeetingState(0);
                    }else if (finalAction==2){
                        fragment.cancelOrRenew(item,"0");
                        item.setMeetingState(1);

                    }
                }
            }
        });
    }
}
