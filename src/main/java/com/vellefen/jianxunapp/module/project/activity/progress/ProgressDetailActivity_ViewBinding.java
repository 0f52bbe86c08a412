/*
 * Binds the views of the activity's layout to the activity's fields by resource id and sends taps
 * on six of them to the activity's onViewClicked handler through ButterKnife's debounced
 * listeners. The constructor does all lookups at once and must run on the UI thread after the
 * layout is in place, because any missing id or wrong view type makes the lookup throw. unbind()
 * reverses the work. It nulls every bound field on the activity, detaches the six listeners and
 * may be called only once per binding.
 */
package com.vellefen.jianxunapp.module.project.activity.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class ProgressDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value is how a repeated unbind() call is
   * detected.
   */
  private ProgressDetailActivity target;

  /**
   * Kept separately from the activity's fields so unbind() can still reach these six clickable
   * views after it has nulled those fields.
   */
  private View ivExpandView;
  private View ivNameView;
  private View ivFinishDateView;
  private View ivClearView;
  private View flyActualStartDateView;
  private View flyActualFinishDateView;

  @UiThread
  public ProgressDetailActivity_ViewBinding(ProgressDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressDetailActivity_ViewBinding(final ProgressDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class; the
    // quoted description only feeds that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvPlanCode = Utils.findRequiredViewAsType(source, R.id.tv_plan_code, "field 'tvPlanCode'", TextView.class);
    // Found first as a plain View so the same object can be cast into the field, stored for
    // unbind() and given a listener; the description names both the field and the method so a
    // failure reports both.
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'ivExpand' and method 'onViewClicked'");
    target.ivExpand = Utils.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    ivExpandView = view;
    // ButterKnife's debouncing listener shares one enabled flag among all such listeners, so a
    // second tap that arrives before the main thread re-enables it is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six click targets call this same handler with the tapped view as v, so the handler
        // must tell sources apart from v itself.
        target.onViewClicked(v);
      }
    });
    target.llyPlanCode = Utils.findRequiredViewAsType(source, R.id.lly_plan_code, "field 'llyPlanCode'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_name, "field 'ivName' and method 'onViewClicked'");
    target.ivName = Utils.castView(view, R.id.iv_name, "field 'ivName'", ImageView.class);
    ivNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyName = Utils.findRequiredViewAsType(source, R.id.lly_name, "field 'llyName'", LinearLayout.class);
    target.tvHolder = Utils.findRequiredViewAsType(source, R.id.tv_holder, "field 'tvHolder'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPlanPeriod = Utils.findRequiredViewAsType(source, R.id.tv_plan_period, "field 'tvPlanPeriod'", TextView.class);
    target.tvPlanStartDate = Utils.findRequiredViewAsType(source, R.id.tv_plan_start_date, "field 'tvPlanStartDate'", TextView.class);
    target.llySecond = Utils.findRequiredViewAsType(source, R.id.lly_second, "field 'llySecond'", LinearLayout.class);
    target.tvFinishDate = Utils.findRequiredViewAsType(source, R.id.tv_finish_date, "field 'tvFinishDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish_date, "field 'ivFinishDate' and method 'onViewClicked'");
    target.ivFinishDate = Utils.castView(view, R.id.iv_finish_date, "field 'ivFinishDate'", ImageView.class);
    ivFinishDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    target.llyFinished = Utils.findRequiredViewAsType(source, R.id.lly_finished, "field 'llyFinished'", LinearLayout.class);
    target.tvFinishRate = Utils.findRequiredViewAsType(source, R.id.tv_finish_rate, "field 'tvFinishRate'", TextView.class);
    target.tvRemainQuantity = Utils.findRequiredViewAsType(source, R.id.tv_remain_quantity, "field 'tvRemainQuantity'", TextView.class);
    target.tvIsLagged = Utils.findRequiredViewAsType(source, R.id.tv_is_lagged, "field 'tvIsLagged'", TextView.class);
    target.llyRemain = Utils.findRequiredViewAsType(source, R.id.lly_remain, "field 'llyRemain'", LinearLayout.class);
    target.tvActualStartDate = Utils.findRequiredViewAsType(source, R.id.tv_actual_start_date, "field 'tvActualStartDate'", TextView.class);
    target.tvActualFinishDate = Utils.findRequiredViewAsType(source, R.id.tv_actual_finish_date, "field 'tvActualFinishDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the clickable target is a LinearLayout row rather than an icon, so a tap anywhere in
    // that row reaches the handler.
    view = Utils.findRequiredView(source, R.id.fly_actual_start_date, "field 'flyActualStartDate' and method 'onViewClicked'");
    target.flyActualStartDate = Utils.castView(view, R.id.fly_actual_start_date, "field 'flyActualStartDate'", LinearLayout.class);
    flyActualStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_actual_finish_date, "field 'flyActualFinishDate' and method 'onViewClicked'");
    target.flyActualFinishDate = Utils.castView(view, R.id.fly_actual_finish_date, "field 'flyActualFinishDate'", LinearLayout.class);
    flyActualFinishDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last four views are bound as fields only; this class attaches no click handling to
    // them.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    target.llySend = Utils.findRequiredViewAsType(source, R.id.lly_send, "field 'llySend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local variable and cleared before any other work, so a second call
    // finds null and throws instead of unbinding twice.
    ProgressDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field goes back to null, so the activity stops referencing the view hierarchy,
    // and any code reading these fields after unbind() gets null.
    target.tabLayout = null;
    target.viewPager = null;
    target.tvPlanCode = null;
    target.ivExpand = null;
    target.llyPlanCode = null;
    target.tvName = null;
    target.ivName = null;
    target.llyName = null;
    target.tvHolder = null;
    target.tvSecond = null;
    target.tvUnit = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.tvPlanPeriod = null;
    target.tvPlanStartDate = null;
    target.llySecond = null;
    target.tvFinishDate = null;
    target.ivFinishDate = null;
    target.tvFinished = null;
    target.llyFinished = null;
    target.tvFinishRate = null;
    target.tvRemainQuantity = null;
    target.tvIsLagged = null;
    target.llyRemain = null;
    target.tvActualStartDate = null;
    target.tvActualFinishDate = null;
    target.ivClear = null;
    target.flyActualStartDate = null;
    target.flyActualFinishDate = null;
    target.tvSubmit = null;
    target.editContent = null;
    target.ivSend = null;
    target.llySend = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null. Each anonymous listener captures the activity, so clearing them also drops those
    // references.
    ivExpandView.setOnClickListener(null);
    ivExpandView = null;
    ivNameView.setOnClickListener(null);
    ivNameView = null;
    ivFinishDateView.setOnClickListener(null);
    ivFinishDateView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    flyActualStartDateView.setOnClickListener(null);
    flyActualStartDateView = null;
    flyActualFinishDateView.setOnClickListener(null);
    flyActualFinishDateView = null;
  }
}
