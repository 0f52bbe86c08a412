/*
 * Binds each rectification or review record into an item_reform row of a list view, reusing
 * inflated rows through a Holders tag. getView chooses the labels from the record's status: 1
 * means rectification and any other value means review. The required-time row shows only for
 * review records, and only while isDone is false. Each row also gets its own horizontal
 * RecyclerView of reply pictures. setStatus flips isDone and redraws every row, so the time row
 * can be hidden for the whole list at once.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.JianxunAdpater;
import com.vellefen.jianxunapp.module.project.bean.scene.ReformBean;

import java.util.List;

public class ReformAdapter extends JianxunAdpater<ReformBean> {
    private Context mContext;
    /**
     * This is the same list handed to the superclass, and getView reads items from it by position.
     */
    private List<ReformBean> mDatas;
    /**
     * When true, the required-time row is hidden for every item whatever its status. It is false
     * until setStatus is called.
     */
    private boolean isDone;

    public ReformAdapter(Context mContext, List<ReformBean> mDatas) {
        super(mDatas);
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holders holders;
        // Only a fresh row is inflated and has its views looked up. A recycled row brings its
        // Holders back through the tag set below.
        if (convertView == null) {
            holders = new Holders();
            // The row is inflated with a null parent, so layout attributes on the root of
            // item_reform are not applied to it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reform, null);
            holders.tv_rf_timetitle = (TextView) convertView.findViewById(R.id.tv_rf_timetitle);
            holders.tv_rf_decstitle = (TextView) convertView.findViewById(R.id.tv_rf_decstitle);
            holders.tv_rf_decs = (EditText) convertView.findViewById(R.id.tv_rf_decs);
            holders.ll_rf_time = (LinearLayout) convertView.findViewById(R.id.ll_rf_time);
            holders.tv_rf_time = (EditText) convertView.findViewById(R.id.tv_rf_time);
            holders.rv_rf_item = (RecyclerView) convertView.findViewById(R.id.rv_rf_item);
            holders.tv_rf_cheangetitle = (TextView) convertView.findViewById(R.id.tv_rf_cheangetitle);
            holders.tv_rf_name = (TextView) convertView.findViewById(R.id.tv_rf_name);
            holders.tv_rf_changetimetitle = (TextView) convertView.findViewById(R.id.tv_rf_changetimetitle);
            holders.tv_rf_changetime = (TextView) convertView.findViewById(R.id.tv_rf_changetime);
            convertView.setTag(holders);
        } else {
            holders = (Holders) convertView.getTag();
        }

        ReformBean bean = mDatas.get(position);
        holders.tv_rf_decs.setFocusable(false);//禁止获取焦点
        holders.tv_rf_time.setFocusable(false);//禁止获取焦点

        holders.tv_rf_decs.setClickable(false);//避免弹出键盘（不可编辑，不可输入）
        holders.tv_rf_time.setClickable(false);//避免弹出键盘（不可编辑，不可输入）
        // These text fields are written on every bind, so a recycled row never shows the previous
        // item's reply text, name or time.
        holders.tv_rf_decs.setText(bean.getReplyDesc());
        holders.tv_rf_name.setText(bean.getReplyName());
        holders.tv_rf_changetime.setText(bean.getReplyTime());
        // Status 1 sets only three labels. tv_rf_timetitle and tv_rf_time keep whatever a recycled
        // row held, but that stays out of sight because the time row is hidden for status 1 below.
        if (bean.getStatus() == 1) {//整改
            holders.tv_rf_decstitle.setText("整改描述：");
            holders.tv_rf_cheangetitle.setText("整改人：");
            holders.tv_rf_changetimetitle.setText("整改时间：");
        } else {//复查
            holders.tv_rf_decstitle.setText("复查描述：");
            holders.tv_rf_timetitle.setText("要求时间：");
            holders.tv_rf_time.setText(bean.getRequireTime());
            holders.tv_rf_cheangetitle.setText("复查人：");
            holders.tv_rf_changetimetitle.setText("复查时间：");
        }
        // With isDone true, the time row is GONE for all items. Otherwise status 1 gives GONE and
        // any other status, for example 2, gives VISIBLE.
        if (isDone) {
            holders.ll_rf_time.setVisibility(View.GONE);
        } else {
            if (bean.getStatus() == 1) {
                holders.ll_rf_time.setVisibility(View.GONE);
            } else {
                holders.ll_rf_time.setVisibility(View.VISIBLE);
            }

        }
        // A new picture adapter and a new horizontal layout manager are created on each bind, so a
        // recycled row never keeps the previous item's pictures.
        ReFromImgAdapter rfAdapter = new ReFromImgAdapter(mContext, bean.getReplyPictures(),
                R.layout.item_addcheck);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holders.rv_rf_item.setLayoutManager(manager);
        holders.rv_rf_item.setAdapter(rfAdapter);
        // The picture strip is hidden when the list is null or empty.
        if (bean.getReplyPictures() != null && bean.getReplyPictures().size() > 0) {
            holders.rv_rf_item.setVisibility(View.VISIBLE);
        } else {
            holders.rv_rf_item.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the new flag takes effect at once.
     */
    public void setStatus(boolean isDone) {
        this.isDone = isDone;
        notifyDataSetChanged();
    }


    /**
     * This holder is stored as the row's tag, and its fields are filled once per inflated row.
     */
    class Holders {
        TextView tv_rf_timetitle;
        EditText tv_rf_decs;
        TextView tv_rf_decstitle;
        LinearLayout ll_rf_time;
        EditText tv_rf_time;
        RecyclerView rv_rf_item;
        TextView tv_rf_cheangetitle;
        TextView tv_rf_name;
        TextView tv_rf_changetimetitle;
        TextView tv_rf_changetime;
    }
}
