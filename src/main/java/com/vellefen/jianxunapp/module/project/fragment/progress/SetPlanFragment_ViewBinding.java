/*
 * Binds SetPlanFragment's views: the constructor finds each required view in the source layout and
 * stores it in the fragment's fields. Clicks on the export, add-parent and add-child views go
 * through a debouncing listener to the fragment's onViewClicked, while the recycler view is bound
 * without a listener. unbind can run only once; it nulls every bound field and detaches the three
 * listeners.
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

public class SetPlanFragment_ViewBinding implements Unbinder {
  private SetPlanFragment target;

  /**
   * Listener-bearing views are kept here so unbind can clear their listeners after the fragment's
   * fields are nulled.
   */
  private View tvExportExcelView;
  private View tvAddParentView;
  private View tvAddChildView;

  @UiThread
  public SetPlanFragment_ViewBinding(final SetPlanFragment target, View source) {
    this.target = target;

    View view;
    // Each click view is looked up as a plain View, cast to TextView for the field, and given the
    // shared click handler. A missing or wrongly typed view throws, with the quoted field name in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_export_excel, "field 'tvExportExcel' and method 'onViewClicked'");
    target.tvExportExcel = Utils.castView(view, R.id.tv_export_excel, "field 'tvExportExcel'", TextView.class);
    tvExportExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_parent, "field 'tvAddParent' and method 'onViewClicked'");
    target.tvAddParent = Utils.castView(view, R.id.tv_add_parent, "field 'tvAddParent'", TextView.class);
    tvAddParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_child, "field 'tvAddChild' and method 'onViewClicked'");
    target.tvAddChild = Utils.castView(view, R.id.tv_add_child, "field 'tvAddChild'", TextView.class);
    tvAddChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only looked up and cast, with no listener, so unbind has nothing to detach for it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", VerticalRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPlanFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExportExcel = null;
    target.tvAddParent = null;
    target.tvAddChild = null;
    target.recyclerView = null;

    tvExportExcelView.setOnClickListener(null);
    tvExportExcelView = null;
    tvAddParentView.setOnClickListener(null);
    tvAddParentView = null;
    tvAddChildView.setOnClickListener(null);
    tvAddChildView = null;
  }
}
