/*
 * Wires RenewalPayActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id and fails if any is missing or of the wrong type. Clicks on
 * the two channel rows and on the pay button are routed to onViewClicked through debouncing
 * listeners. The three clickable views are kept so unbind can detach their listeners; unbind
 * clears everything and may run only once.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class RenewalPayActivity_ViewBinding implements Unbinder {
  private RenewalPayActivity target;

  private View llRepayAliView;
  private View llRepayWechatView;
  private View repayView;

  @UiThread
  public RenewalPayActivity_ViewBinding(RenewalPayActivity target) {
    // Without an explicit root, views are searched from the window's decor view, which covers the
    // whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewalPayActivity_ViewBinding(final RenewalPayActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing or the view
    // type does not match.
    target.tvRepayNum = Utils.findRequiredViewAsType(source, R.id.tv_repay_num, "field 'tvRepayNum'", TextView.class);
    target.tvRepayOrg = Utils.findRequiredViewAsType(source, R.id.tv_repay_org, "field 'tvRepayOrg'", TextView.class);
    target.tvRepayValidateTime = Utils.findRequiredViewAsType(source, R.id.tv_repay_validateTime, "field 'tvRepayValidateTime'", TextView.class);
    target.tvRepayExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_repay_expireTime, "field 'tvRepayExpireTime'", TextView.class);
    target.tvRepayDay = Utils.findRequiredViewAsType(source, R.id.tv_repay_day, "field 'tvRepayDay'", TextView.class);
    target.tvRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_repay_money, "field 'tvRepayMoney'", TextView.class);
    target.cbRepayAli = Utils.findRequiredViewAsType(source, R.id.cb_repay_ali, "field 'cbRepayAli'", CheckBox.class);
    target.cbRepayWechat = Utils.findRequiredViewAsType(source, R.id.cb_repay_wechat, "field 'cbRepayWechat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_repay_ali, "method 'onViewClicked'");
    llRepayAliView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap on the pay
    // button from sending two sign requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repay_wechat, "method 'onViewClicked'");
    llRepayWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._repay, "method 'onViewClicked'");
    repayView = view;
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
    RenewalPayActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepayNum = null;
    target.tvRepayOrg = null;
    target.tvRepayValidateTime = null;
    target.tvRepayExpireTime = null;
    target.tvRepayDay = null;
    target.tvRepayMoney = null;
    target.cbRepayAli = null;
    target.cbRepayWechat = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    llRepayAliView.setOnClickListener(null);
    llRepayAliView = null;
    llRepayWechatView.setOnClickListener(null);
    llRepayWechatView = null;
    repayView.setOnClickListener(null);
    repayView = null;
  }
}
