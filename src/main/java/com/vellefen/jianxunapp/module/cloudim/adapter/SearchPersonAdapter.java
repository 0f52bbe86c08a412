/*
 * Shows person search results in a RecyclerView with one fixed header row above the result list.
 * The header holds a keyword field, a search button that passes a non-empty keyword to the owning
 * activity's search method, and a clear icon. Result rows show avatar, name and phone, and a tap
 * opens a one-to-one chat. The adapter keeps the list it was given, and every position is shifted
 * by the header count before reading from it.
 */
package com.vellefen.jianxunapp.module.cloudim.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.BaseRecycleViewAdapter;
import com.vellefen.jianxunapp.common.utils.GenerateUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.module.cloudim.activity.ChatActivity;
import com.vellefen.jianxunapp.module.cloudim.activity.SearchPersonActivity;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public class SearchPersonAdapter extends BaseRecycleViewAdapter {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Number of rows placed before the data; getItemCount adds it and onBindViewHolder subtracts
     * it.
     */
    private static final int HEADVIEW_SIZE = 1;
    /**
     * Typed as the activity rather than a plain Context because the header calls its search method
     * and the rows start chats from it.
     */
    private SearchPersonActivity mContext;
    private List<UserBean> mData;

    public SearchPersonAdapter(SearchPersonActivity context, List<UserBean> data){
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view type comes from getItemViewType, so only position 0 gets the header layout.
        if(viewType == TYPE_HEAD){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_searchperson,parent,false);
            holder = new HeadHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchperson,parent,false);
            holder = new ItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == TYPE_HEAD){
            initHead((HeadHolder)holder);
        }else{
            final ItemHolder itemHolder = (ItemHolder)holder;
            // Positions count the header: with three users the count is 4, and position 2 reads
            // mData index 1.
            final UserBean bean = mData.get(position-HEADVIEW_SIZE);
            // Uses the logo URL unless it is empty or ends with default.png; otherwise an avatar
            // generated from the whole bean is loaded.
            if(!StringUtils.isEmpty(bean.getLogoUrl())&&!bean.getLogoUrl().endsWith("default.png")){
                Glide.with(mContext).load(bean.getLogoUrl()).into(itemHolder.tv_item_sp_avater);
            }else{
                Glide.with(mContext).load(GenerateUtils.getDefaultAvatar(bean)).into(itemHolder.tv_item_sp_avater);
            }

            String name = "";
            // Falls back to the user name when the display name is null or empty; the user name is
            // shown as is, even if it is empty too.
            if(!TextUtils.isEmpty(bean.getName())){
                name = bean.getName();
            }else{
                name = bean.getUserName();
            }
            itemHolder.tv_item_sp_name.setText(name);
            itemHolder.tv_item_sp_phone.setText(bean.getPhone());
            // A new listener is set on each bind, replacing the previous one, so a recycled row
            // opens the chat of the bean bound to it now.
            itemHolder.ll_item_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a C2C, one-to-one conversation keyed by the user id.
                    ChatActivity.navToChat(mContext, bean.getUserId(), TIMConversationType.C2C);
                }
            });
        }
    }

    /**
     * Runs on every bind of the header; it only attaches listeners and leaves the typed keyword in
     * place.
     */
    private void initHead(final HeadHolder headHolder) {
        headHolder.btn_head_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = headHolder.edt_head_sp.getText().toString();
                // An empty field does nothing, though a keyword of only spaces still counts as
                // non-empty and is searched.
                if(!TextUtils.isEmpty(keyword)){
                    mContext.search(keyword);
                }
            }
        });

        headHolder.iv_head_sp.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Clears the field only; the result list is left as it is.
                headHolder.edt_head_sp.setText("");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one more than the data size, so an empty result list still shows the header.
        return mData.size()+HEADVIEW_SIZE;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }


    /**
     * Caches the four views of a result row so binding does not search the layout again.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        CircleImageView tv_item_sp_avater;
        TextView tv_item_sp_name;
        TextView tv_item_sp_phone;
        LinearLayout ll_item_sp;
        public ItemHolder(View itemView) {
            super(itemView);
            tv_item_sp_avater = itemView.findViewById(R.id.tv_item_sp_avater);
            tv_item_sp_name = itemView.findViewById(R.id.tv_item_sp_name);
            tv_item_sp_phone = itemView.findViewById(R.id.tv_item_sp_phone);
            ll_item_sp = itemView.findViewById(R.id.ll_item_sp);
        }

    }

    /**
     * Caches the keyword field, search trigger and clear icon of the header row.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        EditText edt_head_sp;
        TextView btn_head_sp;
        ImageView iv_head_sp;
        public HeadHolder(View itemView) {
            super(itemView);
            edt_head_sp = itemView.findViewById(R.id.edt_head_sp);
            btn_head_sp = itemView.findViewById(R.id.btn_head_sp);
            iv_head_sp = itemView.findViewById(R.id.iv_head_sp);
        }
    }
}
