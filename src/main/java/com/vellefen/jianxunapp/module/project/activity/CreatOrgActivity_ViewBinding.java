/*
 * Links CreatOrgActivity's two input fields and its create button to the views with matching ids,
 * and releases them in unbind. The one-argument constructor looks inside the activity's decor
 * view, so it must run after setContentView. findRequiredViewAsType fails immediately if an id is
 * absent or names a view of another type.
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

public class CreatOrgActivity_ViewBinding implements Unbinder {
  private CreatOrgActivity target;

  @UiThread
  public CreatOrgActivity_ViewBinding(CreatOrgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatOrgActivity_ViewBinding(CreatOrgActivity target, View source) {
    this.target = target;

    target.edtCreatorgName = Utils.findRequiredViewAsType(source, R.id.edt_creatorg_name, "field 'edtCreatorgName'", EditText.class);
    target.edtCreatorgShort = Utils.findRequiredViewAsType(source, R.id.edt_creatorg_short, "field 'edtCreatorgShort'", EditText.class);
    target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btnCreate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatOrgActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCreatorgName = null;
    target.edtCreatorgShort = null;
    target.btnCreate = null;
  }
}
