/*
 * Binds the list and add button of an EidtOftenActivity and sends clicks on the add button to its
 * onViewClicked. It nulls the fields and detaches the click listener on unbind; calling unbind
 * again throws.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class EidtOftenActivity_ViewBinding implements Unbinder {
  private EidtOftenActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field has been nulled.
   */
  private View tvAddView;

  @UiThread
  public EidtOftenActivity_ViewBinding(EidtOftenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EidtOftenActivity_ViewBinding(final EidtOftenActivity target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", VerticalRecycleView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a double
    // tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EidtOftenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.tvAdd = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
