/*
 * Shows a dropdown popup listing log beans by their extend name and returns the tapped bean to a
 * caller-supplied listener. The constructor inflates the shared popup layout, fills its
 * RecyclerView through the inner adapter, attaches the click handler, and sets the window to wrap
 * content, take focus and close on outside touch. A selection calls the listener, if one is set,
 * and then dismisses the window.
 */
package com.vellefen.jianxunapp.common.widget.spiner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.project.bean.buildlog.LogBean;

import java.util.List;

public class SpinerLog extends PopupWindow {

    public SpinerLog(Context context, final List< LogBean > list, ItemClickListener l){
       this.listener =l;
        View mview = View.inflate(context, R.layout.spiner_window_layout, null);
        RecyclerView rs = mview.findViewById(R.id.rv_spinerpop);
        rs.setLayoutManager(new LinearLayoutManager(context));
        reAdapter =new ReAdapter(list, R.layout.item_commom_project);
        // This call needs reAdapter to be assigned already, because bindview adds its click
        // handler to that field.
        bindview(list);
        rs.setAdapter(reAdapter);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable();
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setContentView(mview);
    }
    private void  bindview( final List< LogBean > list){
        reAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (listener != null){
                    // The adapter's position is used as an index into the list given to the
                    // constructor. Dismissal runs even when no listener is set.
                    listener.onItemClick((LogBean) list.get(i),i);
                }
                dismiss();
            }
        });
    }

    class ReAdapter extends CommonAdapter< LogBean >
    {
        ReAdapter(List< LogBean > data, int layoutResId){
            super(data, layoutResId);
        }
        @Override
        protected void setupViewHolder(RecyclerViewHolder viewHolder, int position, LogBean t) {
            TextView tv= viewHolder.getView(R.id.tv_item_project);
            // Each row is labelled with getExtendName of its bean.
            tv.setText(t.getExtendName());
        }
    }
    private ReAdapter reAdapter;
    private ItemClickListener listener;
    public interface ItemClickListener{
        void onItemClick(LogBean bean, int position);
    }
}
