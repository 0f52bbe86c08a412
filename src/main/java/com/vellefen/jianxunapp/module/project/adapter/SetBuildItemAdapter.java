/*
 * Builds the item rows for SetBuildingActivity, each with an item name and a delete icon. getView
 * inflates a new row or reuses one, and shows the name at the given position of the list also
 * handed to the superclass. Taps go back by index: the icon calls delItem and the name calls
 * upDateItem. The activity must therefore read that index against the same list this adapter
 * holds.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.JianxunAdpater;
import com.vellefen.jianxunapp.module.project.activity.buildlog.SetBuildingActivity;
import com.vellefen.jianxunapp.module.project.bean.CreateItemBean;

import java.util.List;

public class SetBuildItemAdapter extends JianxunAdpater<CreateItemBean> {

    /**
     * Kept as the concrete activity so the row handlers can call its item methods directly.
     */
    private SetBuildingActivity mContext;
    private List<CreateItemBean> mDatas;

    public SetBuildItemAdapter(SetBuildingActivity context, List<CreateItemBean> datas) {
        super(datas);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holders holders = null;
        // New rows cache their name and delete views in the tag. Recycled rows get them back from
        // getTag instead of searching the layout again.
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
        // Both listeners are set again on each bind, so a reused row never reports the index it
        // had before scrolling.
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
