/*
 * Connects SetDivisionActivity's three TextView fields to the views of its layout. The
 * one-argument constructor searches the activity's decor view, and the two-argument one looks up
 * each id under the given root and assigns the typed view to the target's field. unbind nulls
 * those fields and the stored target, and calling it a second time throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class SetDivisionActivity_ViewBinding implements Unbinder {
    private SetDivisionActivity target;

    @UiThread
    public SetDivisionActivity_ViewBinding(SetDivisionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetDivisionActivity_ViewBinding(SetDivisionActivity target, View source) {
        this.target = target;

        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        // The quoted field description is only used in the error raised when an id is absent from
        // the layout.
        target.editMemberWorkDesc = Utils.findRequiredViewAsType(source, R.id.edit_member_work_desc, "field 'editMemberWorkDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetDivisionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUsername = null;
        target.tvDepartment = null;
        target.editMemberWorkDesc = null;
    }
}
