/*
 * Links CreatProActivity's two input fields and its create button to the views with matching ids,
 * and clears them in unbind. The one-argument constructor searches the activity's decor view,
 * which holds these views only after setContentView. findRequiredViewAsType fails at once on an id
 * that is missing or of the wrong view type.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class CreatProActivity_ViewBinding implements Unbinder {
  private CreatProActivity target;

  @UiThread
  public CreatProActivity_ViewBinding(CreatProActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatProActivity_ViewBinding(CreatProActivity target, View source) {
    this.target = target;

    target.edtCreatproName = Utils.findRequiredViewAsType(source, R.id.edt_creatpro_name, "field 'edtCreatproName'", EditText.class);
    target.edtCreatproShort = Utils.findRequiredViewAsType(source, R.id.edt_creatpro_short, "field 'edtCreatproShort'", EditText.class);
    target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btnCreate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatProActivity target = this.target;
    // Because target is nulled here, a second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCreatproName = null;
    target.edtCreatproShort = null;
    target.btnCreate = null;
  }
}
