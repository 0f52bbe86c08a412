/*
 * Binds MoviePlanFragment's list, two label views, filter button and refresh layout to views found
 * by id under a root, and clears them on unbind. Each lookup fails with an exception naming the
 * field if the id is missing or the view has another type.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoviePlanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so a second unbind throws.
   */
  private MoviePlanFragment target;

  @UiThread
  public MoviePlanFragment_ViewBinding(MoviePlanFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", VerticalRecycleView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.flyScreen = Utils.findRequiredViewAsType(source, R.id.fly_screen, "field 'flyScreen'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviePlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing lets the fragment drop its old views once its view is destroyed.
    target.recyclerView = null;
    target.tvName = null;
    target.tvDate = null;
    target.flyScreen = null;
    target.refreshLayout = null;
  }
}
