/*
 * Binds ListDialog's annotated views from an inflated view. The constructor looks up each required
 * id, casts the view and writes it into the dialog's field. It routes clicks on the write, OK and
 * close views to onViewClicked through DebouncingOnClickListener. The clickable views are kept
 * here so unbind can remove their listeners after clearing the dialog's fields.
 */
package com.vellefen.jianxunapp.common.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class ListDialog_ViewBinding implements Unbinder {
  private ListDialog target;

  private View viewIvWrite;
  private View viewTvOk;
  private View viewIvClose;

  @UiThread
  public ListDialog_ViewBinding(final ListDialog target, View source) {
    this.target = target;

    View view;
    // Fails with this description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_write, "field 'ivWrite' and method 'onViewClicked'");
    target.ivWrite = Utils.castView(view, R.id.iv_write, "field 'ivWrite'", ImageView.class);
    viewIvWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", VerticalRecycleView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoCommonLng = Utils.findRequiredViewAsType(source, R.id.tv_no_common_lng, "field 'tvNoCommonLng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.iv_close, "field 'close'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDialog target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWrite = null;
    target.list = null;
    target.tvOk = null;
    target.tvNoCommonLng = null;
    target.close = null;

    // Listeners are removed through the views kept here, because the dialog's fields have already
    // been set to null.
    viewIvWrite.setOnClickListener(null);
    viewIvWrite = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
