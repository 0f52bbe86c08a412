/*
 * Fills ProgressDetailTwoFragment's grid and container fields with views found by id, and sets
 * them back to null on unbind.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class ProgressDetailTwoFragment_ViewBinding implements Unbinder {
    private ProgressDetailTwoFragment target;

    @UiThread
    public ProgressDetailTwoFragment_ViewBinding(ProgressDetailTwoFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,  "field 'recyclerView'", RecyclerView.class);
        target.llyLayout = Utils.findRequiredViewAsType(source, R.id.lly_layout,  "field 'llyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressDetailTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llyLayout = null;
    }
}
