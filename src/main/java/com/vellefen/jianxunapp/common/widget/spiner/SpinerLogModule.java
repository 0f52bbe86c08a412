/*
 * Shows a dropdown popup that lists log-creation beans by name and hands the chosen bean to a
 * listener. The constructor inflates the shared popup layout, builds the RecyclerView adapter,
 * registers the tap handler, and sets the window to wrap content, take focus and close on outside
 * touch. Every tap closes the popup after the listener, if one is set, receives the bean and its
 * position.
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
import com.vellefen.jianxunapp.module.project.bean.buildlog.CreatLogBean;

import java.util.List;

public class SpinerLogModule extends PopupWindow {

    public SpinerLogModule(Context context, final List< CreatLogBean > list, ItemClickListener l){
       this.listener =l;
        View mview = View.inflate(context, R.layout.spiner_window_layout, null);
        RecyclerView rs = mview.findViewById(R.id.rv_spinerpop);
        rs.setLayoutManager(new LinearLayoutManager(context));
        reAdapter =new ReAdapter(list, R.layout.item_commom_project);
        // The order here matters: bindview attaches its handler to reAdapter, so the adapter must
        // be created first.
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
    private void  bindview( final List< CreatLogBean > list){
        reAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (listener != null){
                    // Here i indexes the constructor's list, so that list's order must match the
                    // adapter's rows.
                    listener.onItemClick((CreatLogBean) list.get(i),i);
                }
                dismiss();
            }
        });
    }

    class ReAdapter extends CommonAdapter< CreatLogBean >
    {
        ReAdapter(List< CreatLogBean > data, int layoutResId){
            super(data, layoutResId);
        }
        @Override
        protected void setupViewHolder(RecyclerViewHolder viewHolder, int position, CreatLogBean t) {
            TextView tv= viewHolder.getView(R.id.tv_item_project);
            // Each row shows the bean's getName value.
            tv.setText(t.getName());
        }
    }
    private ReAdapter reAdapter;
    private ItemClickListener listener;
    public interface ItemClickListener{
        void onItemClick(CreatLogBean bean, int position);
    }
}
