/*
 * Shows a dropdown popup listing principal beans by member name and reports the tapped member
 * through a listener. The constructor inflates the shared popup layout, fills its RecyclerView
 * through the inner adapter, attaches the click handler, and then makes the window wrap its
 * content, take focus and close on outside touch. A tap passes the bean and its row position to
 * the listener, when one exists, and closes the window.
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
import com.vellefen.jianxunapp.module.project.bean.buildlog.PrincipalBean;

import java.util.List;

public class SpinerManModule extends PopupWindow {

    public SpinerManModule(Context context, final List< PrincipalBean > list, ItemClickListener l){
       this.listener =l;
        View mview = View.inflate(context, R.layout.spiner_window_layout, null);
        RecyclerView rs = mview.findViewById(R.id.rv_spinerpop);
        rs.setLayoutManager(new LinearLayoutManager(context));
        reAdapter =new ReAdapter(list, R.layout.item_commom_project);
        // bindview uses the reAdapter field, so it must be called after the adapter is created on
        // the line above.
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
    private void  bindview( final List< PrincipalBean > list){
        reAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (listener != null){
                    // The row position i selects from the constructor's list, so the bean matches
                    // the row only while both keep the same order.
                    listener.onItemClick((PrincipalBean) list.get(i),i);
                }
                dismiss();
            }
        });
    }

    class ReAdapter extends CommonAdapter< PrincipalBean >
    {
        ReAdapter(List< PrincipalBean > data, int layoutResId){
            super(data, layoutResId);
        }
        @Override
        protected void setupViewHolder(RecyclerViewHolder viewHolder, int position, PrincipalBean t) {
            TextView tv= viewHolder.getView(R.id.tv_item_project);
            // Each row is labelled with getMemberName of its bean.
            tv.setText(t.getMemberName());
        }
    }
    private ReAdapter reAdapter;
    private ItemClickListener listener;
    public interface ItemClickListener{
        void onItemClick(PrincipalBean bean, int position);
    }
}
