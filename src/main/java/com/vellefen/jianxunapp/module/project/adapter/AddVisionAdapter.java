/*
 * Shows one editable row per vision attribute, each with a title, a content editor, a collapsible
 * extra text, a clear button and a button that reports the row to a listener. Typed text is
 * written back into the shared datas list by bound position, so getDatas returns the list with the
 * user's edits. When the type passed in is 2, the editors cannot take focus.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.project.bean.vision.VisionAtrrBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加愿景
 */

public class AddVisionAdapter extends CommonAdapter<VisionAtrrBean> {

    /**
     * After construction this is the same list handed to the base adapter, so the rows and the
     * write-backs share one list.
     */
    private   List<VisionAtrrBean> datas = new ArrayList<>();
    /**
     * Only the value 2 changes behaviour: it makes the content editor unfocusable.
     */
    private int type;

    public AddVisionAdapter(List<VisionAtrrBean> datas, int type,int layoutId) {
        super(datas, layoutId);
        this.datas = datas;
        this.type= type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, VisionAtrrBean bean) {
        // Keeping this holder out of the recycle pool keeps the watcher added below, which writes
        // by position, tied to one row.
        holder.setIsRecyclable(false);
        TextView textView = (TextView) holder.getView(R.id.item_addv_title);
        EditText editText = (EditText) holder.getView(R.id.item_addv_edt);
        // The text is filled before the watcher is attached, so this initial fill does not write
        // back into the list.
        editText.setText(bean.getContent());

        TextView tv_content = (TextView) holder.getView(R.id.tv_other_content);
        ImageView iv_open = (ImageView) holder.getView(R.id.ic_open);
        ImageView iv_del = (ImageView) holder.getView(R.id.iv_del);

        tv_content.setText(bean.getOthersContent());

        // The expand arrow is shown only when there is extra text to expand.
        if (TextUtils.isEmpty(bean.getOthersContent())) {
            holder.getView(R.id.ic_open).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ic_open).setVisibility(View.VISIBLE);

        }

        iv_open.setImageResource(R.drawable.arrow_top);
        holder.getView(R.id.ic_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's show flag keeps the state between taps. When shown, the text
                // collapses to one ellipsized line; otherwise it expands to multiple lines and the
                // arrow flips.
                if (bean.isShow()) {
                    tv_content.setEllipsize(TextUtils.TruncateAt.END);
                    tv_content.setLines(1);
                    bean.setShow(false);
                    iv_open.setImageResource(R.drawable.arrow);
                } else {
                    tv_content.setEllipsize(null);
                    tv_content.setSingleLine(false);
                    bean.setShow(true);
                    iv_open.setImageResource(R.drawable.arrow_top);
                }
            }
        });


        // The watcher is still attached here, so clearing through iv_del still updates the bean.
        if(type == 2){
            editText.setFocusable(false);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position captured at bind time selects the list entry. With the adapter's
                // own list, this is the same bean as the one being bound.
                datas.get(position).setContent(s.toString());
            }
        });
        textView.setText(bean.getAttrName());

        // This passes the attribute id and bound position to the listener if one is set; otherwise
        // the tap does nothing.
        holder.getView(R.id.tv_often).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickOperationInterface != null) {
                    onClickOperationInterface.onClickCommonLng(bean.getAttrId(),position);
                }
            }
        });
        // Clearing goes through setText, so the watcher also stores an empty string in the bean.
        iv_del.setOnClickListener(v->editText.setText(""));
    }
    public interface OnClickOperationInterface {
        void onClickCommonLng(String uuid, int position);

    }

    private OnClickOperationInterface onClickOperationInterface;


    public void setOnClickOperationInterface(OnClickOperationInterface onClickOperationInterface) {
        this.onClickOperationInterface = onClickOperationInterface;
    }

    /**
     * The returned list is the live list, including the text typed so far.
     */
    public List<VisionAtrrBean> getDatas() {
        return datas;
    }
}
