/*
 * Binds SetManagerFragment's add text view and recycler view from the root view, and routes clicks
 * on the add view to onViewClicked through a debouncing listener. It keeps a reference to the add
 * view so unbind can remove that listener while clearing the fields. A missing id fails at bind
 * time, and a second unbind throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class SetManagerFragment_ViewBinding implements Unbinder {
    private SetManagerFragment target;

    private View tvAddView;

    @UiThread
    public SetManagerFragment_ViewBinding(final SetManagerFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has moved
        // on after handling one, so a quick double tap opens the chooser once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", VerticalRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAdd = null;
        target.recyclerView = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the released fragment.
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
