/*
 * Shows site questions in a RecyclerView, using one layout and one view type for every row. A
 * QuestionBean is either a footer, which hides the item body and shows the total count, or a
 * normal question. For a normal question, the title, status icon, optional tags, creation time and
 * handler name are bound, and a tap on its root opens ReformActivity with its id. Binding and
 * counting both read the list passed to the constructor directly, so a footer entry counts as one
 * row.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.BaseRecycleViewAdapter;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.module.project.activity.scene.ReformActivity;
import com.vellefen.jianxunapp.module.project.bean.scene.QuestionBean;

import java.util.List;

//项目现场适配器
public class SceneAdapter extends BaseRecycleViewAdapter {


    /**
     * This is the only view type that getItemViewType returns.
     */
    private static final int TYPE_ITEM = 1;
    /**
     * Held by reference, so the item count and binding follow whatever the caller puts in this
     * list.
     */
    private List<QuestionBean> mData;
    private Context context;


    public SceneAdapter(Context context, List<QuestionBean> data) {
        this.mData = data;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot set to false, so the row keeps its layout
        // params and RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene, parent, false);
        RecyclerView.ViewHolder holder;
        holder = new ItemHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ItemHolder holder = (ItemHolder) viewHolder;
        final QuestionBean bean = mData.get(i);
        // A footer bean with a total of 25 shows 共25条，没有更多了 in place of the item body.
        if (bean.isFoot()) {
            holder.ll_item_scene.setVisibility(View.GONE);
            holder.tv_foot_scene.setVisibility(View.VISIBLE);
            holder.tv_foot_scene.setText("共" + bean.getTotal() + "条，没有更多了");
        } else {
            holder.ll_item_scene.setVisibility(View.VISIBLE);
            holder.tv_foot_scene.setVisibility(View.GONE);
            holder.tv_item_scene_title.setText(bean.getTitle());
            // Status 0 shows one icon when isRead is 2 and another otherwise, while 1 and 2 each
            // have their own icon. Any other value sets no image here, so the view keeps what it
            // last displayed.
            switch (bean.getStatus()) {
                case "0":
                    if (bean.getIsRead() == 2) {
                        holder.tv_item_scene_status.setImageResource(R.drawable.buxing);
                    } else {
                        holder.tv_item_scene_status.setImageResource(R.drawable.weizhenggai);
                    }
                    break;
                case "1":
                    holder.tv_item_scene_status.setImageResource(R.drawable.zhenggai);
                    break;
                case "2":
                    holder.tv_item_scene_status.setImageResource(R.drawable.fucha);
                    break;
            }
            // Each tag is shown only when its text is non-empty and is hidden otherwise, so a
            // recycled row never keeps a previous item's tag.
            if (!StringUtils.isEmpty(bean.getQuestionAttr())) {
                holder.tv_item_scene_tabone.setText(bean.getQuestionAttr());
                holder.tv_item_scene_tabone.setVisibility(View.VISIBLE);
            } else {
                holder.tv_item_scene_tabone.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(bean.getCheckType())) {
                holder.tv_item_scene_tabtwo.setText(bean.getCheckType());
                holder.tv_item_scene_tabtwo.setVisibility(View.VISIBLE);
            } else {
                holder.tv_item_scene_tabtwo.setVisibility(View.GONE);
            }
            holder.tv_item_scene_time.setText(bean.getCreateTime());
            // Rebound on every bind, so the captured bean is the one now displayed.
            holder.item_scene_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReformActivity.intoReform(context, bean.getId());
                }
            });

            // The handler name follows the same show-if-non-empty rule, checked with TextUtils.
            if (!TextUtils.isEmpty(bean.getHandlerName())) {
                holder.tv_item_scene_hname.setVisibility(View.VISIBLE);
                holder.tv_item_scene_hname.setText(bean.getHandlerName());
            } else {
                holder.tv_item_scene_hname.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Always returns TYPE_ITEM, so footer and question rows share item_scene and one holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Looks up all views once per created row. The footer text and the item body live in the same
     * layout.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_item_scene_title;
        TextView tv_item_scene_tabone;
        TextView tv_item_scene_tabtwo;
        TextView tv_item_scene_time;
        TextView tv_item_scene_hname;
        TextView tv_foot_scene;
        LinearLayout item_scene_root;
        LinearLayout ll_item_scene;
        ImageView tv_item_scene_status;

        ItemHolder(View itemView) {
            super(itemView);
            tv_item_scene_title = (TextView) itemView.findViewById(R.id.tv_item_scene_title);
            tv_item_scene_tabone = (TextView) itemView.findViewById(R.id.tv_item_scene_tabone);
            tv_item_scene_tabtwo = (TextView) itemView.findViewById(R.id.tv_item_scene_tabtwo);
            tv_item_scene_time = (TextView) itemView.findViewById(R.id.tv_item_scene_time);
            tv_item_scene_hname = (TextView) itemView.findViewById(R.id.tv_item_scene_hname);
            tv_foot_scene = (TextView) itemView.findViewById(R.id.tv_foot_scene);
            item_scene_root = (LinearLayout) itemView.findViewById(R.id.item_scene_root);
            ll_item_scene = (LinearLayout) itemView.findViewById(R.id.ll_item_scene);
            tv_item_scene_status = (ImageView) itemView.findViewById(R.id.tv_item_scene_status);
        }
    }


}
