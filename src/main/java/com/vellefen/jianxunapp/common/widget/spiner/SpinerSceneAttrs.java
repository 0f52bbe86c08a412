/*
 * Shows a dropdown popup of fixed string options and reports the tapped option and its index. The
 * boolean passed to the constructor picks one of two built-in arrays, which an ArrayAdapter shows
 * in a ListView. A tap calls the listener, if one is set, and always dismisses the window.
 */
package com.vellefen.jianxunapp.common.widget.spiner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.vellefen.jianxunapp.R;

public class SpinerSceneAttrs extends PopupWindow {
    private String[] strs;
    public SpinerSceneAttrs(Context context, final boolean isSaft, final ItemClickListener listener){
        View mview = View.inflate(context, R.layout.spiner_scene_attrs, null);
        ListView mlist = mview.findViewById(R.id.lv_sp);
        final String[] str = {"安全","质量","文明"};
        final String[] str2 = {"常规","月度","季度","年度","专项","其他"};
        // When isSaft is true the three-entry array is used, otherwise the six-entry one. For
        // example, with false, tapping row 4 reports the fifth entry of the six-entry array with
        // position 4.
        if (isSaft){
            strs =str;
        }else {
            strs=str2;
        }
        // Because ArrayAdapter is given only a layout id, the row layout's root must be a
        // TextView.
        ListAdapter adapter = new ArrayAdapter(context,R.layout.item_spiner_scene,strs);
        mlist.setAdapter(adapter);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);
        this.setContentView(mview);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener !=null){
                    // The click handler reads the strs field, so the index matches the array
                    // chosen above.
                    listener.onItemClick(strs[i],i);
                }
                dismiss();
            }
        });
    }
    public interface ItemClickListener{
        void onItemClick(String s,int position);
    }
}
