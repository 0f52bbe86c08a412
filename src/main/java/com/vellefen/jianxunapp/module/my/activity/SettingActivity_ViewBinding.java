/*
 * Binds SettingActivity's version text view and attaches one debouncing click listener to each of
 * the four action views, each forwarding to onViewClicked. unbind reverses both steps. A missing
 * id makes the constructor throw, and a second unbind throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The four action views are kept only so unbind can detach their listeners.
   */
  private View viewLlSettingPwd;

  private View viewLlSettingAbout;

  private View viewLlSettingVersion;

  private View viewTvSettingLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_setting_pwd, "method 'onViewClicked'");
    viewLlSettingPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_about, "method 'onViewClicked'");
    viewLlSettingAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_version, "method 'onViewClicked'");
    viewLlSettingVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout TextView is bound as a plain View because only its click is used.
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "method 'onViewClicked'");
    viewTvSettingLogout = view;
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
    SettingActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingVersion = null;

    // Detaching each listener releases the anonymous class that holds target.
    viewLlSettingPwd.setOnClickListener(null);
    viewLlSettingPwd = null;
    viewLlSettingAbout.setOnClickListener(null);
    viewLlSettingAbout = null;
    viewLlSettingVersion.setOnClickListener(null);
    viewLlSettingVersion = null;
    viewTvSettingLogout.setOnClickListener(null);
    viewTvSettingLogout = null;
  }
}
