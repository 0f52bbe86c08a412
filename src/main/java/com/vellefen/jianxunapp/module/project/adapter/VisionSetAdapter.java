/*
 * Builds one row per TempBean, showing the bean's extend name with a preview icon and a settings
 * icon. Preview opens PreModelActivity with the row's path. Settings opens SetParamActivity with
 * the row's ids and type code plus the project id given to this adapter. A tap on the title hands
 * the bean to the owning VisionSetActivity through changeName.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.project.activity.supervision.PreModelActivity;
import com.vellefen.jianxunapp.module.project.activity.supervision.SetParamActivity;
import com.vellefen.jianxunapp.module.project.activity.supervision.VisionSetActivity;
import com.vellefen.jianxunapp.module.project.bean.vision.TempBean;

import java.util.List;

/**
 * 功能描述：建设监理模板Adapter
 */
public class VisionSetAdapter extends CommonAdapter<TempBean> {

    private VisionSetActivity context;
    /**
     * Project id fixed at construction. It goes into every row's settings launch, while the other
     * ids come from each row's own bean.
     */
    private String proid;

    public VisionSetAdapter(VisionSetActivity context, String proid, List<TempBean> dataList, int layoutId) {
        super(dataList, layoutId);
        this.context = context;
        this.proid = proid;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupViewHolder(RecyclerViewHolder holder, int position, TempBean item) {
        TextView itemTitle = (TextView) holder.getView(R.id.item_vss_title);
        ImageView pre = (ImageView) holder.getView(R.id.item_vss_preview);//预览Button
        ImageView set = (ImageView) holder.getView(R.id.item_vss_set);//设置Button

        itemTitle.setText(item.getExtendName());
        //预览
        pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreModelActivity.intoPreModelView(context, item.getPath());
            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Org id, template id, record id and type code come from this row's bean; only
                // proid is shared across rows.
                SetParamActivity.intoSetParam(context, item.getOrgId(), proid, item.getTempId(), item.getId(), item.getTypeCode());
            }
        });

        itemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole bean, not its position, so the activity gets the exact template
                // that was tapped.
                context.changeName(item);
            }
        });
    }
}
