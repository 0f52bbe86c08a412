/*
 * Lists contacts under a search header, with an add action on each row. Position 0 is always the
 * header with the search box, and every later position maps to mData at position minus one. Text
 * typed in the header calls the activity's search, and tapping add on a row calls the activity's
 * addOrgStorage with that contact's index.
 */
package com.vellefen.jianxunapp.module.project.adapter;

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
import com.vellefen.jianxunapp.module.project.activity.ContactActivity;

import java.util.List;

public class ContactAdapter extends BaseRecycleViewAdapter {

    /**
     * Header and item view types. The header takes one slot, so list index equals adapter position
     * minus HEADVIEW_SIZE.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int HEADVIEW_SIZE = 1;
    private List<ContactBean> mData;
    private ContactActivity mContext;

    public ContactAdapter(ContactActivity mContext,List<ContactBean> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // The view type chooses which layout to inflate and which holder class wraps it.
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_contact, viewGroup, false);
            holder = new HeadHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_contact, viewGroup, false);
            holder = new ItemHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The header has no data of its own; binding it only makes sure the search watcher exists.
        if (getItemViewType(position) == TYPE_HEAD) {
            initHead((HeadHolder) viewHolder);
        } else {
            ItemHolder holder = (ItemHolder) viewHolder;
            // The one-slot header offset applies here. For example, adapter position 3 binds
            // mData.get(2).
            final ContactBean model = mData.get(position-1);

            holder.tv_contact_name.setText(model.getContactsName());
            holder.tv_contact_phone.setText(model.getContactsNumber());
            holder.tv_contact_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time, less one, so the activity receives
                    // the mData index of this row.
                    mContext.addOrgStorage(position-1);
                }
            });

        }
    }

    /**
     * The header holder may be recycled and bound again, but it gets only one search watcher.
     */
    private void initHead(HeadHolder holder) {
        if (holder.watcherAdded) return;
        holder.watcherAdded = true;
        holder.edt_head_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change, including clearing to an empty string, sends the full current text
                // to the activity's search.
                mContext.search(editable.toString());
            }
        });
    }

    //返回条目数量
    @Override
    public int getItemCount() {
        // Even an empty contact list yields a count of 1, so the search header always shows.
        return mData.size() + HEADVIEW_SIZE;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; all other positions are contact rows.
        if (position == 0) return TYPE_HEAD;
        else return TYPE_ITEM;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_contact_name;
        TextView tv_contact_phone;
        TextView tv_contact_add;

        ItemHolder(View view) {
            super(view);
            this.tv_contact_name = view.findViewById(R.id.tv_contact_name);
            this.tv_contact_phone = view.findViewById(R.id.tv_contact_phone);
            this.tv_contact_add = view.findViewById(R.id.tv_contact_add);
        }
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        EditText edt_head_contact;
        /**
         * Set by initHead the first time the header is bound.
         */
        boolean watcherAdded;

        HeadHolder(View view) {
            super(view);
            this.edt_head_contact = view.findViewById(R.id.edt_head_contact);
        }
    }

}
