/*
 * Binds the pager and tab strip fields and sends clicks on the add button to onViewClicked through
 * a debouncing listener. unbind reverses every one of these steps.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.tablayout.SlidingTabLayout;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  /**
   * Held so that unbind can detach the click listener from the add button.
   */
  private View view2131296600;

  @UiThread
  public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
    this.target = target;

    View view;
    target.fnVp = Utils.findRequiredViewAsType(source, R.id.fn_vp, "field 'fnVp'", ViewPager.class);
    target.fnSt = Utils.findRequiredViewAsType(source, R.id.fn_st, "field 'fnSt'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.fcn_add, "method 'onViewClicked'");
    view2131296600 = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap does not
    // open the add screen twice.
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
    NoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fnVp = null;
    target.fnSt = null;

    // The listener is removed before the reference is dropped, so the button can no longer call
    // into an unbound fragment.
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
