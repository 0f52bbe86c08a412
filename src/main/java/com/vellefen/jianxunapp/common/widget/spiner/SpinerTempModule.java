/*
 * Shows TempModuleBean items in a popup RecyclerView, one name per row. Tapping a row reports that
 * bean and its index to the ItemClickListener and then closes the popup. The list passed to the
 * constructor is used by both the adapter and the click handler, so the rows and the callback read
 * the same objects.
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
import com.vellefen.jianxunapp.module.project.bean.vision.TempModuleBean;

import java.util.List;

/**
 * 监理日志模板的下拉列表，每行显示模板名称；点一行回调所选模板和下标后关闭。
 */
public class SpinerTempModule extends PopupWindow {

    private ReAdapter reAdapter;
    private ItemClickListener listener;

    public SpinerTempModule(Context context, final List<TempModuleBean> list, ItemClickListener l) {
        this.listener = l;
        View mview = View.inflate(context, R.layout.spiner_window_layout, null);
        RecyclerView rs = mview.findViewById(R.id.rv_spinerpop);
        rs.setLayoutManager(new LinearLayoutManager(context));
        reAdapter = new ReAdapter(list, R.layout.item_commom_project);
        reAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // A null listener is allowed, and the popup still closes.
                if (listener != null) {
                    listener.onItemClick(list.get(i), i);
                }
                dismiss();
            }
        });
        rs.setAdapter(reAdapter);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Making the popup focusable lets it take key events such as back, which closes it.
        setFocusable(true);
        // On older platform versions, outside touches only dismiss a PopupWindow that has a
        // background; an empty ColorDrawable provides one that draws nothing visible.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setContentView(mview);
    }

    class ReAdapter extends CommonAdapter<TempModuleBean> {
        ReAdapter(List<TempModuleBean> data, int layoutResId) {
            super(data, layoutResId);
        }

        @Override
        protected void setupViewHolder(RecyclerViewHolder viewHolder, int position, TempModuleBean t) {
            TextView tv = viewHolder.getView(R.id.tv_item_project);
            tv.setText(t.getName());
        }
    }

    public interface ItemClickListener {
        void onItemClick(TempModuleBean bean, int position);
    }
}
