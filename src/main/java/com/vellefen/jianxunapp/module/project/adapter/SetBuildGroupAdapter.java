/*
 * Builds the group rows for SetBuildingActivity, each with a group name and a delete icon. getView
 * inflates a new row or reuses one, and reads the name at the given position from the same list
 * handed to the superclass. Taps go back to the activity by index: the icon calls delGroup and the
 * name calls upDateGroup. Since only the position is passed, the activity and this adapter must
 * index the same list.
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
import com.vellefen.jianxunapp.module.project.bean.CreateGroupBean;

import java.util.List;

public class SetBuildGroupAdapter extends JianxunAdpater<CreateGroupBean> {

    /**
     * Typed as the activity rather than a plain Context so the click handlers can call its group
     * methods.
     */
    private SetBuildingActivity mContext;
    private List<CreateGroupBean> mDatas;

    public SetBuildGroupAdapter(SetBuildingActivity context, List<CreateGroupBean> datas) {
        super(datas);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holders holders = null;
        // A row is built only when no recycled view is offered. Its two views are looked up once
        // and kept in the tag, so reused rows skip findViewById.
        if (convertView == null) {
            holders = new Holders();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_head_setjournal, parent, false);
            holders.tv_headset_name = (TextView) convertView.findViewById(R.id.tv_headset_name);
            holders.btn_headset_del = (ImageView) convertView.findViewById(R.id.btn_headset_del);
            convertView.setTag(holders);

        } else {

            holders = (Holders) convertView.getTag();
        }
        holders.tv_headset_name.setText(mDatas.get(position).getGroupName());
        // Listeners are replaced on every bind, so a recycled row always reports its current
        // position, not the one it was built for.
        holders.btn_headset_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.delGroup(position);
            }
        });

        holders.tv_headset_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.upDateGroup(position);
            }
        });

        return convertView;
    }

    class Holders {
        TextView tv_headset_name;
        ImageView btn_headset_del;
    }
}
