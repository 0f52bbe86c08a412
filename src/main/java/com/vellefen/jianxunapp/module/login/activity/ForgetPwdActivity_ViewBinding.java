/*
 * Binds the five view fields of ForgetPwdActivity to views found by id and clears them again on
 * unbind. The fields have to stay non-private for these direct assignments to compile.
 */
package com.vellefen.jianxunapp.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // When only the activity is given, views are looked up under its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // message names the field.
    target.etForgetpasswordPhone = Utils.findRequiredViewAsType(source, R.id.et_forgetpassword_phone, "field 'etForgetpasswordPhone'", EditText.class);
    target.etForgetpassowordSmscode = Utils.findRequiredViewAsType(source, R.id.et_forgetpassoword_smscode, "field 'etForgetpassowordSmscode'", EditText.class);
    target.btnForgetpassowordSmscode = Utils.findRequiredViewAsType(source, R.id.btn_forgetpassoword_smscode, "field 'btnForgetpassowordSmscode'", Button.class);
    target.etForgetpassowordPassword = Utils.findRequiredViewAsType(source, R.id.et_forgetpassoword_password, "field 'etForgetpassowordPassword'", EditText.class);
    target.btnForgetpassoword = Utils.findRequiredViewAsType(source, R.id.btn_forgetpassoword, "field 'btnForgetpassoword'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind is an error rather than a no-op, because the first call nulls target and
    // this line checks it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etForgetpasswordPhone = null;
    target.etForgetpassowordSmscode = null;
    target.btnForgetpassowordSmscode = null;
    target.etForgetpassowordPassword = null;
    target.btnForgetpassoword = null;
  }
}
