/*
 * Supplies item_add_plan rows to a BaseQuickAdapter list of PublishProgressInfo items. convert
 * switches each row between two looks based on whether the item has an image path. With an empty
 * path only the add area shows; with a path set, the image, plan name, description field and
 * delete icon show. Every user action leaves through the OnClickAddListener set by
 * setOnClickAddListener, and all but the add tap carry the row's current adapter position; the
 * adapter never edits the list itself. The isSelectName flag, fixed at construction, decides
 * whether the plan name can be tapped.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.progress.PublishProgressInfo;

import java.util.List;

/**
 *
 * 类描述：项目--进度--发布进度adapter
 */


@SuppressWarnings("unchecked")
public class PublishProgressListAdapter extends BaseQuickAdapter<PublishProgressInfo, BaseViewHolder> {
    private OnClickAddListener onClickAddListener;
    /**
     * Set only in the constructor. When false, the name text is disabled and shows no trailing
     * open icon.
     */
    private boolean isSelectName;

    public void setOnClickAddListener(OnClickAddListener onClickAddListener) {
        this.onClickAddListener = onClickAddListener;
    }

    public PublishProgressListAdapter(boolean isSelectName, @Nullable List<PublishProgressInfo> data) {
        super(R.layout.item_add_plan, data);
        this.isSelectName=isSelectName;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PublishProgressInfo item) {
        ImageView iv_img = (ImageView) helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item.getPath()).into(iv_img);
        helper.setText(R.id.tv_name,item.getPlanName());
        helper.setText(R.id.edit_desc,item.getPicDesc());
        TextView tvName=helper.getView(R.id.tv_name);
        // An item without a path is the add slot. Only lly_add is visible, and the name,
        // description and delete views are hidden.
        if(TextUtils.isEmpty(item.getPath())){
            helper.getView(R.id.lly_add).setVisibility(View.VISIBLE);
            helper.getView(R.id.edit_desc).setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            helper.getView(R.id.iv_del).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.lly_add).setVisibility(View.GONE);
            helper.getView(R.id.edit_desc).setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_del).setVisibility(View.VISIBLE);
        }
        // A disabled TextView does not deliver clicks, so the name listener below only fires when
        // isSelectName is true.
        tvName.setEnabled(isSelectName);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.open);
        // The drawable is only shown when names can be picked. Passing null clears any drawable
        // left from an earlier bind of this view.
        Drawable drawable2= !isSelectName?null:drawable;
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
        tvName.setOnClickListener(v->{
            if (onClickAddListener != null) {
                // getAdapterPosition is read at click time instead of being captured at bind time,
                // so the reported position stays right after rows above are added or removed.
                onClickAddListener.onClickName(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.iv_del).setOnClickListener(v->{
            if (onClickAddListener != null) {
                onClickAddListener.onClickDel(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.lly_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickAddListener != null) {
                    // The add tap reports no position because it creates a new entry instead of
                    // acting on an existing one.
                    onClickAddListener.onClickAddImg();
                }
            }
        });
        EditText editText=helper.getView(R.id.edit_desc);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onClickAddListener != null) {
                    // Reports the trimmed text after each edit: typing " crack " reports "crack".
                    // The position is looked up at the moment of the change.
                    onClickAddListener.onTextChangedDel(helper.getAdapterPosition(),  s.toString().trim());
                }
            }
        });
    }
    /**
     * Row actions are only reported here. The implementer must change the data and refresh the
     * adapter for the rows to change.
     */
    public interface OnClickAddListener {
        void onClickAddImg();
        void onClickDel(int position);
        void onClickName(int position);
        void onTextChangedDel(int position,String content);
    }
}
