/*
 * Shows a pre-stored member list for PrestoreActivity, with one header row for input followed by
 * one row per PrestoreBean. The header takes a name and phone and hands them to addOrgStorage.
 * Each member row shows an avatar, the name, the phone and whether the member is distributed.
 * Undistributed rows can be swiped open to call delOrgStorage. Adapter position 0 is always the
 * header, so member rows map to mData at position minus one.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.BaseRecycleViewAdapter;
import com.vellefen.jianxunapp.common.utils.GenerateUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.SwipeMenuLayout;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.vellefen.jianxunapp.module.project.activity.PrestoreActivity;
import com.vellefen.jianxunapp.module.project.bean.PrestoreBean;

import java.util.List;

public class PrestoreAdapter extends BaseRecycleViewAdapter {
    /**
     * The view types are chosen by getItemViewType and switched on in both create and bind.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * The header count is added in getItemCount and subtracted when mapping a position to mData.
     */
    private static final int HEADVIEW_SIZE = 1;
    /**
     * The list reference supplied by the activity, read on each bind. This adapter never adds to
     * it or removes from it.
     */
    private List<PrestoreBean> mData;
    private PrestoreActivity mContext;


    public PrestoreAdapter(PrestoreActivity context, List<PrestoreBean> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_prestore, parent, false);
            holder = new HeadHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prestore, parent, false);
            holder = new ItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            HeadHolder headHolder = (HeadHolder) holder;
            initHead(headHolder);
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Example: adapter position 3 binds mData index 2, because position 0 is taken by the
            // header.
            final PrestoreBean bean = mData.get(position - 1);

            // The avatar comes from GenerateUtils.getDefaultAvatar using the nickname and user id,
            // not from a stored image URL.
            Glide.with(mContext).load(GenerateUtils.getDefaultAvatar(bean.getNickName(), bean.getUserId())).into(itemHolder.iv_itemprestore_head);
            //是否可滑动
            if (bean.getIsDist() == 1) {
                // When isDist equals 1, swiping is disabled so the delete button cannot be
                // revealed for distributed members.
                itemHolder.sl_itemprestore.setIos(true).setLeftSwipe(true).setSwipeEnable(false);
            } else {
                itemHolder.sl_itemprestore.setIos(true).setLeftSwipe(true).setSwipeEnable(true);
            }
            itemHolder.tv_itemprestore_name.setText(bean.getNickName());
            itemHolder.tv_itemprestore_phone.setText(bean.getPhone());
            // isDist equal to 1 shows 已分配 in blue; any other value shows 未分配 in red.
            itemHolder.tv_itemprestore_status.setText(bean.getIsDist() == 1 ? "已分配" : "未分配");
            itemHolder.tv_itemprestore_status.setTextColor(Color.parseColor(bean.getIsDist() == 1 ? "#446AAF" : "#E60012"));

            itemHolder.btn_itemprestore_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request carries this member's org storage id, then the row's
                    // swipe menu closes.
                    mContext.delOrgStorage(bean.getOrgStorageId());
                    itemHolder.sl_itemprestore.smoothClose();
                }
            });
        }
    }

    /**
     * Wires the add control in the header. Nothing reaches the activity unless both fields are
     * non-empty.
     */
    private void initHead(final HeadHolder headHolder) {
        headHolder.edt_head_prestore_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = headHolder.edt_head_prestore_name.getText().toString();
                String phone = headHolder.edt_head_prestore_phone.getText().toString();
                // TextUtils.isEmpty treats null and "" alike, and the first failure shows a toast
                // and stops the click.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("名字不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("手机号码不能为空");
                    return;
                }

                // The name and phone go to the activity before the fields are cleared. The adapter
                // does not wait for or check the result.
                mContext.addOrgStorage(name, phone);
                headHolder.edt_head_prestore_name.setText("");
                headHolder.edt_head_prestore_phone.setText("");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The header is always counted, so an empty mData still yields one row.
        return mData.size() + HEADVIEW_SIZE;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * Caches the member row's views once per holder so binding avoids repeated findViewById calls.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_itemprestore_head;
        TextView tv_itemprestore_name;
        TextView tv_itemprestore_phone;
        TextView tv_itemprestore_status;
        Button btn_itemprestore_del;
        SwipeMenuLayout sl_itemprestore;

        ItemHolder(View v) {
            super(v);
            iv_itemprestore_head = v.findViewById(R.id.iv_itemprestore_head);
            tv_itemprestore_name = v.findViewById(R.id.tv_itemprestore_name);
            tv_itemprestore_phone = v.findViewById(R.id.tv_itemprestore_phone);
            tv_itemprestore_status = v.findViewById(R.id.tv_itemprestore_status);
            sl_itemprestore = v.findViewById(R.id.sl_itemprestore);
            btn_itemprestore_del = v.findViewById(R.id.btn_itemprestore_del);
        }
    }

    /**
     * Caches the header's two input fields and the add control. The add control is a TextView
     * despite its edt_ prefix.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        EditText edt_head_prestore_name;
        EditText edt_head_prestore_phone;
        TextView edt_head_prestore_add;

        HeadHolder(View v) {
            super(v);
            edt_head_prestore_name = v.findViewById(R.id.edt_head_prestore_name);
            edt_head_prestore_phone = v.findViewById(R.id.edt_head_prestore_phone);
            edt_head_prestore_add = v.findViewById(R.id.edt_head_prestore_add);
        }
    }
}
