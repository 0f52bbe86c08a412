/*
 * Shows a dropdown popup listing group beans, one group name per row, and hands the chosen bean to
 * a listener the caller supplies. The constructor inflates the shared popup layout, fills its
 * RecyclerView through the inner adapter, attaches the click handler, and makes the window wrap
 * its content, take focus and close on outside touch. Each tap reports the bean and its position,
 * then dismisses the window whether or not a listener was given.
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
import com.vellefen.jianxunapp.module.project.bean.CreateGroupBean;

import java.util.List;

public class SpinerGroup extends PopupWindow {

    public SpinerGroup(Context context, final List< CreateGroupBean > list, ItemClickListener l){
       this.listener =l;
        View mview = View.inflate(context, R.layout.spiner_window_layout, null);
        RecyclerView rs = mview.findViewById(R.id.rv_spinerpop);
        rs.setLayoutManager(new LinearLayoutManager(context));
        reAdapter =new ReAdapter(list, R.layout.item_commom_project);
        // This call depends on reAdapter being created on the line above, since bindview registers
        // the click handler on that field.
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
    private void  bindview( final List< CreateGroupBean > list){
        reAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (listener != null){
                    // The position i reported by the adapter is used directly as an index into the
                    // constructor's list.
                    listener.onItemClick((CreateGroupBean) list.get(i),i);
                }
                dismiss();
            }
        });
    }

    class ReAdapter extends CommonAdapter< CreateGroupBean >
    {
        ReAdapter(List< CreateGroupBean > data, int layoutResId){
            super(data, layoutResId);
        }
        @Override
        protected void setupViewHolder(RecyclerViewHolder viewHolder, int position, CreateGroupBean t) {
            TextView tv= viewHolder.getView(R.id.tv_item_project);
            tv.setText(t.getGroupName());

        }
    }
    private ReAdapter reAdapter;
    /**
     * This field may be null. In that case a tap only closes the popup.
     */
    private ItemClickListener listener;
    public interface ItemClickListener{
        void onItemClick(CreateGroupBean bean, int position);
    }
}
