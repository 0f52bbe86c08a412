/*
 * Lists contacts below a fixed search header row at position 0. Text typed in the header goes to
 * OutMemberActivity.search after every change. Tapping a contact's add button calls addOrgStorage
 * with that contact's index in the data list. The adapter keeps the list it was given, so changes
 * to that list show once the adapter is notified.
 */
package com.vellefen.jianxunapp.module.project.adapter.notice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.BaseRecycleViewAdapter;
import com.vellefen.jianxunapp.common.bean.ContactBean;
import com.vellefen.jianxunapp.module.project.activity.notice.OutMemberActivity;

import java.util.List;

/**
 *  外部成员
 */

public class OutMemberAdapter extends BaseRecycleViewAdapter{

    private OutMemberActivity mContext;
    private List<ContactBean> mData;

    /**
     * The view type is decided only by position; getItemViewType returns this for position 0.
     */
    private static final int TYPE_HEAD=0;//头部视图
    private static final int TYPE_ITEM=1;
    /**
     * The number of rows before the contacts. getItemCount and the position-to-index mapping both
     * use it, so both shift together if it changes.
     */
    private static final int HEADVIEW_SIZE = 1;

    public OutMemberAdapter(OutMemberActivity context , List<ContactBean> data) {
        this.mContext = context;
        this.mData = data;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if (viewType==TYPE_HEAD){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_contact, parent, false);
            holder=new HeadHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
            holder=new ItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            HeadHolder headHolder = (HeadHolder) holder;
            initHead(headHolder);
        } else {
            ItemHolder viewHolder = (ItemHolder) holder;
            // The header is subtracted out, so adapter position 3 maps to mData index 2.
            final int pos = position - HEADVIEW_SIZE;
            final ContactBean bean = mData.get(pos);

            viewHolder.tv_contact_name.setText(bean.getContactsName());
            viewHolder.tv_contact_phone.setText(bean.getContactsNumber());

            // pos is captured at bind time and the listener is replaced on every bind, so a
            // recycled row reports its current index.
            viewHolder.tv_contact_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.addOrgStorage(pos);
                }
            });
        }
    }

    /**
     * A watcher is added only the first time a header holder is bound, so a rebind does not fire
     * search more than once for the same edit.
     */
    private void initHead(HeadHolder headHolder) {
        if (headHolder.textWatcher != null) {
            return;
        }
        // The watcher is stored on the holder so the guard above can find it on the next bind.
        headHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every change, including each typed character, and passes the
                // whole current text.
                mContext.search(editable.toString());
            }
        };
        headHolder.edt_head_contact.addTextChangedListener(headHolder.textWatcher);
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one row, the header.
        return mData.size()+HEADVIEW_SIZE;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }

    class ItemHolder extends RecyclerView.ViewHolder{
        TextView tv_contact_name;//姓名
        TextView tv_contact_phone;//电话
        TextView tv_contact_add;//添加

        ItemHolder(View view){
            super(view);
            tv_contact_name=view.findViewById(R.id.tv_contact_name);
            tv_contact_phone=view.findViewById(R.id.tv_contact_phone);
            tv_contact_add=view.findViewById(R.id.tv_contact_add);
        }
    }

    class HeadHolder extends RecyclerView.ViewHolder{
        EditText edt_head_contact;
        TextWatcher textWatcher;

        HeadHolder(View view){
            super(view);
            edt_head_contact=view.findViewById(R.id.edt_head_contact);
        }
    }

}
