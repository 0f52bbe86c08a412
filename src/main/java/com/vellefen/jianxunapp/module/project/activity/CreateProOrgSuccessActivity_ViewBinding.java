/*
 * Connects CreateProOrgSuccessActivity's four view fields to views in a layout and releases them
 * again. A binding built from the activity alone searches its window's decor view. unbind nulls
 * the fields and drops the activity, and it may be called only once.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class CreateProOrgSuccessActivity_ViewBinding implements Unbinder {
    private CreateProOrgSuccessActivity target;

    @UiThread
    public CreateProOrgSuccessActivity_ViewBinding(CreateProOrgSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateProOrgSuccessActivity_ViewBinding(CreateProOrgSuccessActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source or the view is not of the requested
        // class, so the layout must contain all four views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", VerticalRecycleView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", EditText.class);
        target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
        target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateProOrgSuccessActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of
        // repeating silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvProjectName = null;
        target.tvContacts = null;
        target.tvCreate = null;
    }
}
