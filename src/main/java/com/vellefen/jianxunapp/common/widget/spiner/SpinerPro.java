/*
 * Shows a dropdown popup listing project beans by project name and hands the tapped project to a
 * caller-supplied listener. The constructor inflates the shared popup layout, creates the
 * RecyclerView adapter, registers the click handler, and sets the window to wrap content, take
 * focus and close on outside touch. A selection notifies the listener, if one is set, with the
 * bean and its position, and then dismisses the popup.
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
import com.vellefen.jianxunapp.module.project.bean.ProjectBean;

import java.util.List;

public class SpinerPro extends PopupWindow {

    public SpinerPro(Context context, final List<ProjectBean> list, ItemClickListener l){
       this.listener =l;
        View mview = View.inflate(context, R.layout.spiner_window_layout, null);
        RecyclerView rs = mview.findViewById(R.id.rv_spinerpop);
        rs.setLayoutManager(new LinearLayoutManager(context));
        reAdapter =new ReAdapter(list, R.layout.item_commom_project);
        // bindview reads reAdapter, so the adapter has to be created before this line.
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
    private void  bindview( final List<ProjectBean> list){
        reAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (listener != null){
                    // Index i maps adapter rows onto the constructor's list one to one, so that
                    // list must keep the adapter's order.
                    listener.onItemClick((ProjectBean) list.get(i),i);
                }
                dismiss();
            }
        });
    }

    class ReAdapter extends CommonAdapter<ProjectBean>
    {
        ReAdapter(List<ProjectBean> data, int layoutResId){
            super(data, layoutResId);
        }
        @Override
        protected void setupViewHolder(RecyclerViewHolder viewHolder, int position, ProjectBean t) {
            TextView tv= viewHolder.getView(R.id.tv_item_project);
            // Each row is labelled with getProName of its bean.
            tv.setText(t.getProName());
        }
    }
    private ReAdapter reAdapter;
    private ItemClickListener listener;
    public interface ItemClickListener{
        void onItemClick(ProjectBean bean, int position);
    }
}
