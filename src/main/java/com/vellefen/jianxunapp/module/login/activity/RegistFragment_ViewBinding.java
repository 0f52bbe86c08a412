/*
 * Connects a RegistFragment to its inflated layout. The constructor looks up the phone, code and
 * password EditTexts and the code button by id, and stores them in the fragment's fields. It then
 * sends clicks on the code button, the register button and the agreement text to the fragment's
 * single onViewClicked(View), which must tell them apart by the view it receives. unbind reverses
 * this and works only once.
 */
package com.vellefen.jianxunapp.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class RegistFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, which is how unbind detects a second
   * call and throws.
   */
  private RegistFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners. This includes the register
   * button and the agreement text, which have no field in the fragment.
   */
  private View viewBtnRegistCode;

  private View viewBtnRegist;

  private View viewTvRegistAgree;

  @UiThread
  public RegistFragment_ViewBinding(final RegistFragment target, View source) {
    this.target = target;

    View view;
    target.etRegistPhone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'etRegistPhone'", EditText.class);
    target.etRegistCode = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'etRegistCode'", EditText.class);
    // The code button is both a fragment field and a click source, so it is looked up once as a
    // plain View and then cast. The description string names both uses for the error reported when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_regist_code, "field 'btnRegistCode' and method 'onViewClicked'");
    target.btnRegistCode = Utils.castView(view, R.id.btn_regist_code, "field 'btnRegistCode'", Button.class);
    viewBtnRegistCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegistPassword = Utils.findRequiredViewAsType(source, R.id.et_regist_password, "field 'etRegistPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'onViewClicked'");
    viewBtnRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_agree, "method 'onViewClicked'");
    viewTvRegistAgree = view;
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
    RegistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegistPhone = null;
    target.etRegistCode = null;
    target.btnRegistCode = null;
    target.etRegistPassword = null;

    viewBtnRegistCode.setOnClickListener(null);
    viewBtnRegistCode = null;
    viewBtnRegist.setOnClickListener(null);
    viewBtnRegist = null;
    viewTvRegistAgree.setOnClickListener(null);
    viewTvRegistAgree = null;
  }
}
