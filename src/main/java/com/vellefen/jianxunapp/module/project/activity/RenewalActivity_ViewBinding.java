/*
 * Finds the renewal screen's views inside a root view, assigns five of them to the activity's
 * fields, and routes clicks on the commit button and two text links to the activity's
 * onViewClicked. The clickable views are kept in fields of their own so unbind can remove their
 * listeners; unbind clears the activity's fields and throws if it runs a second time.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class RenewalActivity_ViewBinding implements Unbinder {
  private RenewalActivity target;

  /**
   * Held only to detach click listeners on unbind; the history and instructions views have no
   * field on the activity, so these are their only references.
   */
  private View rebewalCommitView;

  private View rebewalHistoryView;

  private View rebewalInstruView;

  @UiThread
  public RenewalActivity_ViewBinding(RenewalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewalActivity_ViewBinding(final RenewalActivity target, View source) {
    this.target = target;

    View view;
    target.tvRebewalName = Utils.findRequiredViewAsType(source, R.id.tv_rebewal_name, "field 'tvRebewalName'", TextView.class);
    target.edtRebewalDay = Utils.findRequiredViewAsType(source, R.id.edt_rebewal_day, "field 'edtRebewalDay'", EditText.class);
    target.tvRebewalTime = Utils.findRequiredViewAsType(source, R.id.tv_rebewal_time, "field 'tvRebewalTime'", TextView.class);
    target.edtRebewalMoney = Utils.findRequiredViewAsType(source, R.id.edt_rebewal_money, "field 'edtRebewalMoney'", TextView.class);
    // The commit button is both a bound field and a click source, so it is looked up once as a
    // plain view and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_rebewal_commit, "field 'btnRebewalCommit' and method 'onViewClicked'");
    target.btnRebewalCommit = Utils.castView(view, R.id.btn_rebewal_commit, "field 'btnRebewalCommit'", Button.class);
    rebewalCommitView = view;
    // ButterKnife's debouncing listener filters clicks that arrive in rapid succession before
    // passing the view to onViewClicked, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rebewal_history, "method 'onViewClicked'");
    rebewalHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rebewal_instru, "method 'onViewClicked'");
    rebewalInstruView = view;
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
    RenewalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRebewalName = null;
    target.edtRebewalDay = null;
    target.tvRebewalTime = null;
    target.edtRebewalMoney = null;
    target.btnRebewalCommit = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    rebewalCommitView.setOnClickListener(null);
    rebewalCommitView = null;
    rebewalHistoryView.setOnClickListener(null);
    rebewalHistoryView = null;
    rebewalInstruView.setOnClickListener(null);
    rebewalInstruView = null;
  }
}
