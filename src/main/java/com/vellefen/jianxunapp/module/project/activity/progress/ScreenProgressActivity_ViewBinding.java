/*
 * Generated ButterKnife binder that finds each annotated view of ScreenProgressActivity under the
 * given root, stores it in the activity's fields, and sends clicks on the four clickable views to
 * onViewClicked. unbind undoes this once by nulling those fields and removing the listeners.
 */
package com.vellefen.jianxunapp.module.project.activity.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class ScreenProgressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the binding as already released.
   */
  private ScreenProgressActivity target;

  /**
   * Kept only so unbind can remove the click listeners added to these views.
   */
  private View tvStartDateView;
  private View tvEndDateView;
  private View llyAllView;
  private View tvSubmitView;

  @UiThread
  public ScreenProgressActivity_ViewBinding(ScreenProgressActivity target) {
    // With no root given the window's decor view is searched, so the activity's content view has
    // to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenProgressActivity_ViewBinding(final ScreenProgressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    tvStartDateView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display or hold state are bound without a listener.
    target.radioOne = Utils.findRequiredViewAsType(source, R.id.radio_one, "field 'radioOne'", RadioButton.class);
    target.radioTwo = Utils.findRequiredViewAsType(source, R.id.radio_two, "field 'radioTwo'", RadioButton.class);
    target.radioThree = Utils.findRequiredViewAsType(source, R.id.radio_three, "field 'radioThree'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lly_all, "field 'llyAll' and method 'onViewClicked'");
    target.llyAll = Utils.castView(view, R.id.lly_all, "field 'llyAll'", LinearLayout.class);
    llyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", VerticalRecycleView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    ScreenProgressActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartDate = null;
    target.tvEndDate = null;
    target.radioOne = null;
    target.radioTwo = null;
    target.radioThree = null;
    target.radioGroup = null;
    target.ivSelected = null;
    target.llyAll = null;
    target.recyclerView = null;
    target.tvSubmit = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    llyAllView.setOnClickListener(null);
    llyAllView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
