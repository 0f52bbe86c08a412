/*
 * Looks up seven views of ProjectMainActivity by ID inside a source view and stores them in the
 * activity's fields; the one-argument constructor searches the window's decor view. No listeners
 * are attached here, because the activity sets its own in onCreate. unbind nulls the fields and
 * can run only once; a second call throws because target has already been cleared.
 */
package com.vellefen.jianxunapp.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class ProjectMainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is the guard against releasing twice.
     */
    private ProjectMainActivity target;

    @UiThread
    public ProjectMainActivity_ViewBinding(ProjectMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectMainActivity_ViewBinding(ProjectMainActivity target, View source) {
        this.target = target;

        // Each lookup throws if its ID is missing or the view is of a different type, so the
        // layout must contain all seven views.
        target.ll_pro_filter = Utils.findRequiredViewAsType(source, R.id.ll_pro_filter, "field 'll_pro_filter'", LinearLayout.class);
        target.tv_pro_all = Utils.findRequiredViewAsType(source, R.id.tv_pro_all, "field 'tv_pro_all'", TextView.class);
        target.tv_pro_num = Utils.findRequiredViewAsType(source, R.id.tv_pro_num, "field 'tv_pro_num'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_title_project = Utils.findRequiredViewAsType(source, R.id.tv_title_project, "field 'tv_title_project'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields stops the activity from keeping references to views it no longer
        // uses.
        target.ll_pro_filter = null;
        target.tv_pro_all = null;
        target.tv_pro_num = null;
        target.ivSetting = null;
        target.ivBack = null;
        target.tv_title = null;
        target.tv_title_project = null;
    }
}
