/*
 * Binds ChooseMemberActivity's expandable member list from the given root view and clears it on
 * unbind, which may run at most once.
 */
package com.vellefen.jianxunapp.module.project.activity.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class ChooseMemberActivity_ViewBinding implements Unbinder {
    private ChooseMemberActivity target;

    @UiThread
    public ChooseMemberActivity_ViewBinding(ChooseMemberActivity target) {
        // Uses the window's decor view, so it only works after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseMemberActivity_ViewBinding(ChooseMemberActivity target, View source) {
        this.target = target;

        // Throws, naming elvMember, if elv_member is missing or is not an ExpandableListView.
        target.elvMember = Utils.findRequiredViewAsType(source, R.id.elv_member, "field 'elvMember'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseMemberActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elvMember = null;
    }
}
