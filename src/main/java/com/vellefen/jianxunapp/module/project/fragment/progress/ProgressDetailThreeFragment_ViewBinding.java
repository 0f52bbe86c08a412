/*
 * Fills ProgressDetailThreeFragment's list and refresh-layout fields with views found by id, and
 * sets them back to null on unbind.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProgressDetailThreeFragment_ViewBinding implements Unbinder {
    private ProgressDetailThreeFragment target;

    @UiThread
    public ProgressDetailThreeFragment_ViewBinding(ProgressDetailThreeFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,  "field 'recyclerView'", VerticalRecycleView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout,  "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressDetailThreeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
