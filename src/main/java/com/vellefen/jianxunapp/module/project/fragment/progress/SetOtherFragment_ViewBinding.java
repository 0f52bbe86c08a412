/*
 * Binds SetOtherFragment's views: the constructor looks up each required view in the source
 * layout, stores it in the fragment's fields, and routes clicks on the choose-warning and submit
 * views through a debouncing listener to the fragment's onViewClicked. unbind reverses this once
 * by nulling the fragment's fields and detaching both listeners.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class SetOtherFragment_ViewBinding implements Unbinder {
  private SetOtherFragment target;

  /**
   * Held here as well as in the fragment so unbind can still detach the click listener after the
   * fragment's own field is nulled.
   */
  private View tvChooseWarnView;
  private View tvSubmitView;

  @UiThread
  public SetOtherFragment_ViewBinding(final SetOtherFragment target, View source) {
    this.target = target;

    View view;
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_warn, "field 'tvChooseWarn' and method 'onViewClicked'");
    target.tvChooseWarn = Utils.castView(view, R.id.tv_choose_warn, "field 'tvChooseWarn'", TextView.class);
    tvChooseWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetOtherFragment target = this.target;
    // target doubles as the bound flag. Null means unbind already ran, so a second call throws
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWarn = null;
    target.tvChooseWarn = null;
    target.editPrice = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the fragment.
    tvChooseWarnView.setOnClickListener(null);
    tvChooseWarnView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
