/*
 * Binds the single list view of SetPowerFragment by id and sets it back to null on unbind, so
 * recyclerView is null once unbinding has happened.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class SetPowerFragment_ViewBinding implements Unbinder {
    private SetPowerFragment target;

    @UiThread
    public SetPowerFragment_ViewBinding(SetPowerFragment target, View source) {
        this.target = target;

        // Fails if the layout lacks this id or the view is not that list type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", VerticalRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPowerFragment target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
