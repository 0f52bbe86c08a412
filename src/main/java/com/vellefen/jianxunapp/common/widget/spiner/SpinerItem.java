/*
 * Shows a dropdown popup listing item beans by their item name and passes the tapped bean back
 * through a listener. The constructor inflates the shared popup layout and its RecyclerView,
 * creates the adapter, registers the click handler, and then sets the window to wrap content, take
 * focus and close on outside touch. After each selection the popup dismisses itself, so the caller
 * must show it again for the next choice.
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
import com.vellefen.jianxunapp.module.project.bean.CreateItemBean;

import java.util.List;

public class SpinerItem extends PopupWindow {

    public SpinerItem(Context context, final List<CreateItemBean> list, ItemClickListener l){
       this.listener =l;
        View mview = View.inflate(context, R.layout.spiner_window_layout, null);
        RecyclerView rs = mview.findViewById(R.id.rv_spinerpop);
        rs.setLayoutManager(new LinearLayoutManager(context));
        reAdapter =new ReAdapter(list, R.layout.item_commom_project);
        // bindview reads the reAdapter field, so the adapter has to exist before this line runs.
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
    private void  bindview( final List<CreateItemBean> list){
        reAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (listener != null){
                    // Index i comes from the adapter, so the bean picked matches the row only
                    // while this list keeps the adapter's order.
                    listener.onItemClick((CreateItemBean) list.get(i),i);
                }
                dismiss();
            }
        });
    }

    class ReAdapter extends CommonAdapter<CreateItemBean>
    {
        ReAdapter(List<CreateItemBean> data, int layoutResId){
            super(data, layoutResId);
        }
        @Override
        protected void setupViewHolder(RecyclerViewHolder viewHolder, int position, CreateItemBean t) {
            TextView tv= viewHolder.getView(R.id.tv_item_project);
            // Each row's text is taken from getItemName of the bean at that row.
            tv.setText(t.getItemName());

        }
    }
    private ReAdapter reAdapter;
    private ItemClickListener listener;
    public interface ItemClickListener{
        void onItemClick(CreateItemBean bean, int position);
    }
}
