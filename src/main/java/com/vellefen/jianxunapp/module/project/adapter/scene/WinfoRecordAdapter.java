/*
 * Binds each HandleBean to one record row. The handle type code becomes a status label, and the
 * title is the handler name followed by the creation time.
 */
package com.vellefen.jianxunapp.module.project.adapter.scene;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.module.project.bean.scene.HandleBean;

import java.util.List;

public class WinfoRecordAdapter extends CommonAdapter<HandleBean> {

    public WinfoRecordAdapter(List<HandleBean> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder recyclerViewHolder, int position, HandleBean data) {

        // Codes "1" to "4" map to the fixed labels for rectification, re-check, inspection and
        // finished. Any other code sets no status text in this method. A null type throws
        // NullPointerException, because a switch on a null String does.
        switch (data.getHandleType()) {

            case "1":

                recyclerViewHolder.setText(R.id.iwfr_status, "整改");
                break;

            case "2":

                recyclerViewHolder.setText(R.id.iwfr_status, "复查");
                break;

            case "3":

                recyclerViewHolder.setText(R.id.iwfr_status, "检查");
                break;

            case "4":

                recyclerViewHolder.setText(R.id.iwfr_status, "结束");
                break;
        }

        // Name and time are joined with four spaces. A null name or time appears as the text
        // "null" through string concatenation.
        recyclerViewHolder.setText(R.id.iwfr_title, data.getHandlerName()+"    "+data.getCreateTime());
    }
}
