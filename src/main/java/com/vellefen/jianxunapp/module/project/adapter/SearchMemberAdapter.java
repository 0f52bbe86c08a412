/*
 * Binds searched members into swipeable rows and reports user actions through OnActionListener
 * with integer codes: 1 invite, 2 cancel, 3 add and 4 delete. isPhone is fixed at construction and
 * decides whether the action label appears. isGroup is changed by setGroup and decides whether a
 * left swipe to the delete button is allowed. In phone mode the label follows isRegister and
 * status: N gives an invite, status 1 a cancel, status 2 an added mark, and anything else an
 * add-contact action.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.SwipeMenuLayout;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.vellefen.jianxunapp.module.project.bean.SearchMemberInfo;

import java.util.List;

public class SearchMemberAdapter extends BaseQuickAdapter<SearchMemberInfo, BaseViewHolder> {

    private boolean isPhone;
    /**
     * Read only during binding. setGroup does not redraw, so a change applies to rows bound after
     * it.
     */
    private boolean isGroup = false;

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public SearchMemberAdapter(int layoutResId, @Nullable List<SearchMemberInfo> data, boolean isPhone) {
        super(layoutResId, data);
        this.isPhone = isPhone;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchMemberInfo member) {
        // Swipe is enabled only in group mode. Both branches still set iOS style and left swipe,
        // so a recycled row is always fully configured.
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_menu);
        if (isGroup){
            swipeMenuLayout.setIos(true)
                    .setLeftSwipe(true)
                    .setSwipeEnable(true);
        }else {
            swipeMenuLayout.setIos(true)
                    .setLeftSwipe(true)
                    .setSwipeEnable(false);
        }
        CircleImageView circleImageView = helper.getView(R.id.iv_member_avatar);
        Glide.with(mContext).load(member.getLogoUrl()).into(circleImageView);
        TextView tv_apply = helper.getView(R.id.tv_apply);
        TextView tv_added = helper.getView(R.id.tv_added);
        // Reset to hidden on each bind. Only status 2 in phone mode shows it.
        tv_added.setVisibility(View.GONE);

        if (isPhone) {
            helper.setText(R.id.tv_member_name, member.getName());
            tv_apply.setVisibility(View.VISIBLE);
            if (member.getIsRegister().equals("N")) {
                tv_apply.setText("邀请注册");
            } else {
                if (member.getStatus().equals("1")) {
                    tv_apply.setText("取消申请");
                } else if (member.getStatus().equals("2")) {
                    tv_apply.setVisibility(View.GONE);
                    tv_added.setVisibility(View.VISIBLE);
                } else {
                    tv_apply.setText("添加联系人");
                }
            }
            helper.setText(R.id.tv_member_role, member.getZhiCheng());
        } else {
            helper.setText(R.id.tv_member_name, member.getName());
            helper.setText(R.id.tv_member_role, member.getZhiCheng());
            tv_apply.setVisibility(View.GONE);

        }

        // This listener is attached in both modes, even though the label is hidden when isPhone is
        // false. It repeats the checks above, so the code sent matches the text shown, and status
        // 2 sends nothing.
        tv_apply.setOnClickListener(v -> {
            if (member.getIsRegister().equals("N")) {
                if (onActionListener != null) {
                    onActionListener.onAction(1, member);
                }
            } else {
                if (member.getStatus().equals("1")) {
                    if (onActionListener != null) {
                        onActionListener.onAction(2, member);
                    }
                } else if (member.getStatus().equals("2")) {
                    return;
                } else {
                    if (onActionListener != null) {
                        onActionListener.onAction(3, member);
                    }
                }
            }

        });
        // The delete button in the swipe menu always reports code 4.
        helper.getView(R.id.btn_del).setOnClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.onAction(4, member);
            }
        });
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * This is null until set, and every callback site checks it before calling.
     */
    private OnActionListener onActionListener;

    public interface OnActionListener {
        void onAction(int type, SearchMemberInfo member);
    }
}
