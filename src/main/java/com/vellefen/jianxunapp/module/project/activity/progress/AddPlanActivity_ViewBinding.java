/*
 * Binds AddPlanActivity's views and click handling. The constructor finds each required view in
 * the source hierarchy, casts it into the activity's field and, for the four clickable views,
 * attaches a listener that forwards to onViewClicked. unbind reverses this by clearing the fields
 * and listeners, and may run only once per binding.
 */
package com.vellefen.jianxunapp.module.project.activity.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class AddPlanActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind uses it to detect a second call.
   */
  private AddPlanActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after it has nulled the activity's fields.
   */
  private View viewSubmit;
  private View viewSponsor;
  private View viewCoOrganizer;
  private View viewPlanStartDate;

  @UiThread
  public AddPlanActivity_ViewBinding(AddPlanActivity target) {
    // Binding against the decor view makes the whole window's view hierarchy the search source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPlanActivity_ViewBinding(final AddPlanActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is absent from the layout, naming the field in
    // the message, so a missing view fails at bind time instead of later.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks on the bound views before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sponsor, "field 'tvSponsor' and method 'onViewClicked'");
    target.tvSponsor = Utils.castView(view, R.id.tv_sponsor, "field 'tvSponsor'", TextView.class);
    viewSponsor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_co_organizer, "field 'tvCoOrganizer' and method 'onViewClicked'");
    target.tvCoOrganizer = Utils.castView(view, R.id.tv_co_organizer, "field 'tvCoOrganizer'", TextView.class);
    viewCoOrganizer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editUnit = Utils.findRequiredViewAsType(source, R.id.edit_unit, "field 'editUnit'", EditText.class);
    target.editQuantities = Utils.findRequiredViewAsType(source, R.id.edit_quantities, "field 'editQuantities'", EditText.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_plan_start_date, "field 'tvPlanStartDate' and method 'onViewClicked'");
    target.tvPlanStartDate = Utils.castView(view, R.id.tv_plan_start_date, "field 'tvPlanStartDate'", TextView.class);
    viewPlanStartDate = view;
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
    AddPlanActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvSubmit = null;
    target.editName = null;
    target.tvSponsor = null;
    target.tvCoOrganizer = null;
    target.editUnit = null;
    target.editQuantities = null;
    target.editPrice = null;
    target.editDate = null;
    target.tvPlanStartDate = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSponsor.setOnClickListener(null);
    viewSponsor = null;
    viewCoOrganizer.setOnClickListener(null);
    viewCoOrganizer = null;
    viewPlanStartDate.setOnClickListener(null);
    viewPlanStartDate = null;
  }
}
