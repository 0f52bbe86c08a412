/*
 * Wires SetProgressActivity's three annotated view fields to the views with matching ids under a
 * root view; the one-argument constructor uses the window's decor view as that root. Each lookup
 * is required, so a missing id or a view of the wrong type fails at bind time. unbind clears the
 * fields and may run only once.
 */
package com.vellefen.jianxunapp.module.project.activity.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class SetProgressActivity_ViewBinding implements Unbinder {
  private SetProgressActivity target;

  @UiThread
  public SetProgressActivity_ViewBinding(SetProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetProgressActivity_ViewBinding(SetProgressActivity target, View source) {
    this.target = target;

    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetProgressActivity target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectName = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
