/*
 * Builds the item rows for SetJournalActivity, each showing an item name and a delete icon.
 * getView inflates a new row or reuses one, and sets the name from the entry at the given position
 * in the list also passed to the superclass. Taps go back by index: the icon calls delItem and the
 * name calls upDateItem. That index only makes sense while the activity works on the same list
 * this adapter reads.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.JianxunAdpater;
import com.vellefen.jianxunapp.module.project.activity.SetJournalActivity;
import com.vellefen.jianxunapp.module.project.bean.CreateItemBean;

import java.util.List;

public class SetJournalHeadAdapter extends JianxunAdpater<CreateItemBean> {

    /**
     * The concrete activity type lets the row handlers call its item delete and edit methods.
     */
    private SetJournalActivity mContext;
    private List<CreateItemBean> mDatas;

    public SetJournalHeadAdapter(SetJournalActivity context, List<CreateItemBean> datas) {
        super(datas);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holders holders = null;
        // Only fresh rows inflate the layout and look up their views. The holder in the tag serves
        // every later reuse.
        if (convertView == null) {
            holders = new Holders();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_head_setjournal, parent, false);
            holders.tv_headset_name = (TextView) convertView.findViewById(R.id.tv_headset_name);
            holders.btn_headset_del = (ImageView) convertView.findViewById(R.id.btn_headset_del);
            convertView.setTag(holders);

        } else {

            holders = (Holders) convertView.getTag();
        }
        holders.tv_headset_name.setText(mDatas.get(position).getItemName());
        // Replacing the listeners each bind makes a reused row act on the position it now shows.
        holders.btn_headset_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.delItem(position);
            }
        });

        holders.tv_headset_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.upDateItem(position);
            }
        });

        return convertView;
    }

    class Holders {
        TextView tv_headset_name;
        ImageView btn_headset_del;
    }
}
