/*
 * Binds PublishProgressActivity's fields to views looked up by id and routes clicks on the date
 * and submit views to its onViewClicked; unbind reverses both steps. Construction must come before
 * unbind, and unbind may run only once.
 */
package com.vellefen.jianxunapp.module.project.activity.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class PublishProgressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value makes a second unbind throw.
   */
  private PublishProgressActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View view2131297395;

  private View view2131297614;

  @UiThread
  public PublishProgressActivity_ViewBinding(PublishProgressActivity target) {
    // Without a source view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishProgressActivity_ViewBinding(final PublishProgressActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view throws, with this description naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_choose_time, "field 'tvChooseTime' and method 'onViewClicked'");
    target.tvChooseTime = Utils.castView(view, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    view2131297395 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one tap cannot
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llyLayout = Utils.findRequiredViewAsType(source, R.id.lly_layout, "field 'llyLayout'", LinearLayout.class);
    target.editProgressDesc = Utils.findRequiredViewAsType(source, R.id.edit_progress_desc, "field 'editProgressDesc'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", VerticalRecycleView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishProgressActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseTime = null;
    target.llyLayout = null;
    target.editProgressDesc = null;
    target.recyclerView = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131297614.setOnClickListener(null);
    view2131297614 = null;
  }
}
