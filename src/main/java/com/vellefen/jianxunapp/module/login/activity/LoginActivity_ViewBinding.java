/*
 * Assigns the radio buttons, radio group and fragment container of LoginActivity from views found
 * by id, and sets them to null on unbind.
 */
package com.vellefen.jianxunapp.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Falls back to the window's decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type.
    target.rbLogin = Utils.findRequiredViewAsType(source, R.id.rb_login, "field 'rbLogin'", RadioButton.class);
    target.rbRegist = Utils.findRequiredViewAsType(source, R.id.rb_regist, "field 'rbRegist'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Only one unbind is allowed; target is cleared below, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbLogin = null;
    target.rbRegist = null;
    target.rg = null;
    target.flContainer = null;
  }
}
