/*
 * Binds a SureDialog's content, cancel and delete text views from a root view, and sends clicks on
 * cancel and delete to the dialog's onViewClicked. The constructor looks up each view as required
 * and keeps the two clickable views, so that unbind can detach their listeners. unbind clears the
 * dialog's fields and those listeners, and it may run only once for each binding.
 */
package com.vellefen.jianxunapp.common.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class SureDialog_ViewBinding implements Unbinder {
  private SureDialog target;

  /**
   * Holds the cancel view so that unbind can remove its listener.
   */
  private View view2131297392;

  /**
   * Holds the delete view, for the same reason.
   */
  private View view2131297426;

  @UiThread
  public SureDialog_ViewBinding(final SureDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297392 = view;
    // Both listeners pass the clicked view on, so one handler on the dialog serves both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view2131297426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SureDialog target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCancel = null;
    target.tvDel = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog they captured.
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
  }
}
