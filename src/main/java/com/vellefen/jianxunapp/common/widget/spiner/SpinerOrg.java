/*
 * Shows a dropdown popup of project-organization beans labelled by organization name and passes
 * the chosen one back through a listener. The constructor inflates the shared popup layout, fills
 * its RecyclerView through the inner adapter, wires the click handler, and configures the window
 * to wrap content, take focus and close on outside touch. Every tap dismisses the popup, after
 * notifying the listener if one was supplied.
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
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;

import java.util.List;

public class SpinerOrg extends PopupWindow {

    public SpinerOrg(Context context, final List<ProjectOrganizeBean> list, ItemClickListener l){
       this.listener =l;
        View mview = View.inflate(context, R.layout.spiner_window_layout, null);
        RecyclerView rs = mview.findViewById(R.id.rv_spinerpop);
        rs.setLayoutManager(new LinearLayoutManager(context));
        reAdapter =new ReAdapter(list, R.layout.item_commom_project);
        // This call must come after reAdapter is assigned, because bindview registers the click
        // handler on that field.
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
    private void  bindview( final List<ProjectOrganizeBean> list){
        reAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (listener != null){
                    // The position comes from the adapter and indexes the list given to the
                    // constructor. With a null listener, a tap only closes the window.
                    listener.onItemClick((ProjectOrganizeBean) list.get(i),i);
                }
                dismiss();
            }
        });
    }

    class ReAdapter extends CommonAdapter<ProjectOrganizeBean>
    {
        ReAdapter(List<ProjectOrganizeBean> data, int layoutResId){
            super(data, layoutResId);
        }
        @Override
        protected void setupViewHolder(RecyclerViewHolder viewHolder, int position, ProjectOrganizeBean t) {
            TextView tv= viewHolder.getView(R.id.tv_item_project);
            // Each row shows getOrgName of the bean at that position.
            tv.setText(t.getOrgName());
        }
    }
    private ReAdapter reAdapter;
    private ItemClickListener listener;
    public interface ItemClickListener{
        void onItemClick(ProjectOrganizeBean bean, int position);
    }
}
