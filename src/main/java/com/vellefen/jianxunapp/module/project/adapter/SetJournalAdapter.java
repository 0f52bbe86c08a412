/*
 * Builds the group rows for SetJournalActivity, each with a group name and a delete icon. getView
 * inflates a new row or reuses one, and sets the name from the list entry at the given position.
 * The list is the same one given to the superclass. Taps go back by index: the icon calls delGroup
 * and the name calls upDateGroup. Adding or removing groups in the activity must therefore keep
 * its own indexing in step with this list.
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
import com.vellefen.jianxunapp.module.project.bean.CreateGroupBean;

import java.util.List;

public class SetJournalAdapter extends JianxunAdpater<CreateGroupBean> {

    /**
     * Holds the activity type so the handlers below can reach its group delete and edit methods.
     */
    private SetJournalActivity mContext;
    private List<CreateGroupBean> mDatas;

    public SetJournalAdapter(SetJournalActivity context, List<CreateGroupBean> datas) {
        super(datas);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holders holders = null;
        // A new row is made only when nothing is offered for reuse. Its views are saved in the tag
        // so later binds reuse them.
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
        // Setting the listeners on every bind ties a recycled row to its current position rather
        // than an old one.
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
