/*
 * Shows one editable row per main-works attribute: a title, a content editor, and an often button
 * that reports the attribute id and position to a listener. Typed text goes straight into the
 * bound bean. The isValid flag decides whether editors can take focus, and setValid rebinds every
 * row so a change takes effect.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.project.bean.buildlog.MainBuildAttrBean;

import java.util.List;

/**
 * 主体工程
 */
public class CityLogAdapter extends CommonAdapter<MainBuildAttrBean> {
    /**
     * When this is false, editors are not focusable, so the content cannot be typed into.
     */
    private boolean isValid;

    private AppCompatActivity appCompatActivity;

    public CityLogAdapter(AppCompatActivity mActivity,List<MainBuildAttrBean> list, int layoutId,boolean isValid) {
        super(list, layoutId);
        appCompatActivity=mActivity;
        this.isValid = isValid;
    }

    /**
     * notifyDataSetChanged makes every row bind again, which reapplies setFocusable with the new
     * value.
     */
    public  void setValid(boolean isValid){
        this.isValid = isValid;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, final int position, final MainBuildAttrBean bean) {
        // Keeping the holder out of recycling keeps each added watcher tied to the bean it was
        // bound with.
        holder.setIsRecyclable(false);
        TextView tvTiilte = (TextView) holder.getView(R.id.item_cl_tilte);
        EditText editText = (EditText) holder.getView(R.id.item_cl_edt);
        TextView tvOften = (TextView) holder.getView(R.id.tv_often);
        editText.setFocusable(isValid);
        // The content is set before the watcher is added, so this fill does not echo back into the
        // bean.
        editText.setText(bean.getContent());
        tvTiilte.setText(bean.getAttrName());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits are stored on the bean captured for this row, not looked up by position.
                bean.setContent(s.toString());
            }
        });
        // The attribute id and bound position are passed on only when a listener has been set.
        tvOften.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickOperationInterface != null) {
                    onClickOperationInterface.onClickCommonLng( bean.getAttrId(), position);
                }
            }
        });
    }

    /**
     * The first argument receives the attribute id of the tapped row.
     */
    public interface OnClickOperationInterface {
        void onClickCommonLng( String commonStr, int position);

    }

    private OnClickOperationInterface onClickOperationInterface;

    public void setOnClickOperationInterface(OnClickOperationInterface onClickOperationInterface) {
        this.onClickOperationInterface = onClickOperationInterface;
    }


}
