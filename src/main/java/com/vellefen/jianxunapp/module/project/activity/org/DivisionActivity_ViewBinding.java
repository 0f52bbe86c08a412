/*
 * Connects DivisionActivity's list field to its RecyclerView by resource id and clears it in
 * unbind().
 */
package com.vellefen.jianxunapp.module.project.activity.org;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class DivisionActivity_ViewBinding implements Unbinder {
    private DivisionActivity target;

    @UiThread
    public DivisionActivity_ViewBinding(DivisionActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DivisionActivity_ViewBinding(DivisionActivity target, View source) {
        this.target = target;

        target.divisionRv = Utils.findRequiredViewAsType(source, R.id.division_rv, "field 'divisionRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DivisionActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divisionRv = null;
    }
}
