/*
 * Connects OutMemberActivity's list and empty-state fields to their views by resource id, and
 * clears them in unbind().
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class OutMemberActivity_ViewBinding implements Unbinder {
    private OutMemberActivity target;

    @UiThread
    public OutMemberActivity_ViewBinding(OutMemberActivity target) {
        // With no root view given, the lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutMemberActivity_ViewBinding(OutMemberActivity target, View source) {
        this.target = target;

        // Fails with an exception if the id is missing or the view has a different type, so a
        // layout lacking these views fails at bind time.
        target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
        target.tvContactNone = Utils.findRequiredViewAsType(source, R.id.tv_contact_none, "field 'tvContactNone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutMemberActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContact = null;
        target.tvContactNone = null;
    }
}
