/*
 * Shows a dropdown popup listing department beans and reports the tapped one to a listener the
 * caller supplies. The constructor inflates the shared popup layout, fills its RecyclerView
 * through the inner adapter, attaches the click handler, and sets the window's size and how it is
 * dismissed. A tap passes the bean and its position to the listener, if one is set, and always
 * closes the popup.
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
import com.vellefen.jianxunapp.module.project.bean.DepartmentBean;

import java.util.List;

public class SpinerDepartment extends PopupWindow {

    public SpinerDepartment(Context context, final List<DepartmentBean> list, ItemClickListener l){
       this.listener =l;
        View mview = View.inflate(context, R.layout.spiner_window_layout, null);
        RecyclerView rs = mview.findViewById(R.id.rv_spinerpop);
        rs.setLayoutManager(new LinearLayoutManager(context));
        reAdapter =new ReAdapter(list, R.layout.item_commom_project);
        // This call must come after reAdapter is assigned, because bindview attaches the click
        // handler to that field and would throw on null.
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
    private void  bindview( final List<DepartmentBean> list){
        reAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (listener != null){
                    // The adapter position indexes the list given to the constructor, so that list
                    // must not be reordered while the popup is open.
                    listener.onItemClick((DepartmentBean) list.get(i),i);
                }
                dismiss();
            }
        });
    }

    class ReAdapter extends CommonAdapter<DepartmentBean>
    {
        ReAdapter(List<DepartmentBean> data, int layoutResId){
            super(data, layoutResId);
        }
        @Override
        protected void setupViewHolder(RecyclerViewHolder viewHolder, int position, DepartmentBean t) {
            TextView tv= viewHolder.getView(R.id.tv_item_project);
            // Row 0 shows the org-leader text and every other row shows the department name. With
            // three beans, the rows read: the leader of bean 0, then the department names of beans
            // 1 and 2.
            if (position == 0){
                tv.setText(t.getOrgLeadered());
            }else {
                tv.setText(t.getDepartmentName());
            }

        }
    }
    private ReAdapter reAdapter;
    private ItemClickListener listener;
    public interface ItemClickListener{
        void onItemClick(DepartmentBean bean, int position);
    }
}
