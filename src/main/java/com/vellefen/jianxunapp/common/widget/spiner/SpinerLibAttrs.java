/*
 * Shows a dropdown popup that lists law-attribute beans by name in a ListView and reports the
 * tapped bean. The constructor keeps the context and the list in fields for the inner adapter,
 * which inflates rows and reuses them through a tag-stored holder. Unlike the RecyclerView-based
 * popups, the click handler is attached directly to the ListView and closes over the listener
 * parameter. A tap reports the bean and its row index, then always dismisses the popup.
 */
package com.vellefen.jianxunapp.common.widget.spiner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.JianxunAdpater;
import com.vellefen.jianxunapp.module.project.bean.LawAttrsBean;

import java.util.List;

public class SpinerLibAttrs extends PopupWindow {
    private Context context;
    private List<LawAttrsBean> attrsBeans;
    public SpinerLibAttrs(Context context, final List<LawAttrsBean> list, final ItemClickListener listener){
        this.context = context;
        // The inner adapter reads its row text from this field rather than from its own list, so
        // both refer to the list passed in here.
        this.attrsBeans= list;
        View mview = View.inflate(context, R.layout.spiner_scene_attrs, null);
        ListView mlist = mview.findViewById(R.id.lv_sp);
        ListAdapter adapter = new mAdapter(list);
        mlist.setAdapter(adapter);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable();
        // The transparent background lets outside touches close this focusable popup on older
        // platform versions.
        this.setBackgroundDrawable(dw);
        this.setContentView(mview);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener !=null){
                    // The ListView position i indexes the same constructor list.
                    listener.onItemClick(list.get(i),i);
                }
                dismiss();
            }
        });
    }
    public class mAdapter extends JianxunAdpater<LawAttrsBean>
    {
        public mAdapter(List< LawAttrsBean > list) {
            super(list);
        }
        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holders holders = null;
            // Rows are inflated only when no recycled view is supplied. A recycled view already
            // carries its Holders in the tag, so findViewById is not repeated.
            if (view == null){
                holders = new Holders();
                // With a null parent, the layout params on the row's root are not applied.
                view = LayoutInflater.from(context).inflate(R.layout.item_spiner_scene,null);
                holders.item_sc_text =(TextView)view.findViewById(R.id.item_sc_text);
                view.setTag(holders);
            }else {
                holders = (Holders)view.getTag();
            }
            // Row i shows getName of the bean at index i.
            holders.item_sc_text.setText(attrsBeans.get(i).getName());
            return view;
        }
        class Holders
        {
            TextView item_sc_text;
        }
    }

    public interface ItemClickListener{
        void onItemClick(LawAttrsBean s, int position);
    }
}
