/*
 * Lists log templates, each with a title, a preview image and a settings icon, and wires a click
 * handler to each one. A click on the preview opens the photo viewer on the item's path. A click
 * on the settings icon opens SetBuildingActivity with the organization id, the project id, the log
 * id and a type flag. A click on the title hands the item to the activity's changeName.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.cloudim.activity.PhotoViewActivity;
import com.vellefen.jianxunapp.module.project.activity.buildlog.JournalSetActivity;
import com.vellefen.jianxunapp.module.project.activity.buildlog.SetBuildingActivity;
import com.vellefen.jianxunapp.module.project.bean.buildlog.LogBean;

import java.util.List;

public class JournalSetAdapter extends CommonAdapter<LogBean> {

    private JournalSetActivity context;
    /**
     * The project id, passed on unchanged to SetBuildingActivity.
     */
    private String proid;

    public JournalSetAdapter(JournalSetActivity context, String proid, List<LogBean> data, int layoutId) {
        super(data, layoutId);
        this.context = context;
        this.proid = proid;
    }


    @Override
    @SuppressLint("SetTextI18n")
    protected void setupViewHolder(RecyclerViewHolder viewHolder, int position, LogBean item) {
        TextView title = (TextView) viewHolder.getView(R.id.item_vss_title);
        ImageView image = (ImageView) viewHolder.getView(R.id.item_vss_preview);
        ImageView set = (ImageView) viewHolder.getView(R.id.item_vss_set);
        title.setText(item.getExtendName());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoViewActivity.intoPhotoView(context, item.getPath());
            }
        });

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a type code nothing opens. A type code of "001" passes "1" and any other
                // code passes "0".
                if (item.getTypeCode() != null) {
                    SetBuildingActivity.intoSetBuilding(context, item.getOrgId(), proid, item.getId(), item.getTypeCode().equals("001") ? "1" : "0");
                }
            }
        });

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.changeName(item);
            }
        });
    }
}
