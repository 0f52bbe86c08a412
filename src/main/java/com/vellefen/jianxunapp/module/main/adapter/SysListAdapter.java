/*
 * Binds SysListBean items for a CommonAdapter list and turns agree/refuse taps into one
 * onHandleClick callback carrying the item's ids and a computed status code. Only business types 2
 * and 7 can show the action area, and only outside history mode for status "0" or "3". Each tap
 * marks the item with setDo(true) before the callback runs.
 */
package com.vellefen.jianxunapp.module.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.main.bean.SysListBean;

import java.util.List;

public class SysListAdapter extends CommonAdapter<SysListBean> {

    /**
     * isAgree tells which button was tapped, and status is the reply code computed by this
     * adapter, not the item's own status.
     */
    public  interface  onHandleClick{
        void  handle(boolean isAgree ,String bnId ,String businessId,String targetId,String status);
    }
    private  onHandleClick handleClick;
    private boolean isHistory;
    public SysListAdapter(List<SysListBean> list, int layoutResId, boolean isHistory,onHandleClick handleClick) {
        super(list, layoutResId);
        this.handleClick = handleClick;
        this.isHistory = isHistory;
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, SysListBean item) {
        holder.setText(R.id.isl_time,item.getNoticeTime());
        holder.setText(R.id.isl_content,item.getContent());
        LinearLayout layout_do = holder.getView(R.id.isl_dopell);
        TextView refuse = holder.getView(R.id.isl_refuse);
        TextView agree = holder.getView(R.id.isl_agree);
        // Visibility is set on every branch because a reused holder may still show the area from a
        // previous item.
        if(item.getBusinessType()==2||item.getBusinessType()==7){
            if(isHistory)
                layout_do.setVisibility(View.GONE);
            else {
                if("0".equals(item.getStatus())||"3".equals(item.getStatus())){
                    layout_do.setVisibility(View.VISIBLE);
                }else {
                    layout_do.setVisibility(View.GONE);
                }
            }
        }else {
            //其他消息不需要操作
            layout_do.setVisibility(View.GONE);
        }
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setDo(true);
                if(handleClick!=null){
                    // For type 7 the code is always "7". Otherwise status "0" maps to "2" and any
                    // other status to "5", so refusing a status "3" item sends "5".
                    if(item.getBusinessType()==7){
                        handleClick.handle(false,item.getId(),item.getBusinessId(),item.getTargetId(),"7");
                    }else{
                        handleClick.handle(false,item.getId(),item.getBusinessId(),item.getTargetId(),item.getStatus().equals("0")?"2":"5");
                    }
                }
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setDo(true);
                if(handleClick!=null){
                    if(item.getBusinessType()==7){
                        handleClick.handle(true,item.getId(),item.getBusinessId(),item.getTargetId(),"7");
                    }else {
                        // Agree mirrors refuse: "1" for status "0" and "4" otherwise, so agreeing
                        // to a status "3" item sends "4".
                        handleClick.handle(true,item.getId(),item.getBusinessId(),item.getTargetId(),item.getStatus().equals("0")?"1":"4");
                    }
                }
            }
        });
    }
}
