/*
 * Fills ProgressDetailOneFragment's five view fields with views found by id in its layout, and
 * sets them back to null on unbind.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProgressDetailOneFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null to mark the binding as cleared.
     */
    private ProgressDetailOneFragment target;

    @UiThread
    public ProgressDetailOneFragment_ViewBinding(ProgressDetailOneFragment target, View source) {
        this.target = target;

        target.editThisFinish = Utils.findRequiredViewAsType(source, R.id.edit_this_finish,  "field 'editThisFinish'", EditText.class);
        target.tvAddFinish = Utils.findRequiredViewAsType(source, R.id.tv_add_finish,  "field 'tvAddFinish'", TextView.class);
        target.tvFinishRate = Utils.findRequiredViewAsType(source, R.id.tv_finish_rate,  "field 'tvFinishRate'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,  "field 'recyclerView'", VerticalRecycleView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout,  "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressDetailOneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editThisFinish = null;
        target.tvAddFinish = null;
        target.tvFinishRate = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
