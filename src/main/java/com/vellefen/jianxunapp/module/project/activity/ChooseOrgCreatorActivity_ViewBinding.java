/*
 * ButterKnife binder that fills the activity's two input fields and its add button from the
 * layout. It nulls them on unbind, and a second unbind throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class ChooseOrgCreatorActivity_ViewBinding implements Unbinder {
  private ChooseOrgCreatorActivity target;

  @UiThread
  public ChooseOrgCreatorActivity_ViewBinding(ChooseOrgCreatorActivity target) {
    // The default root for lookups is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOrgCreatorActivity_ViewBinding(ChooseOrgCreatorActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or mismatched type fails with an error naming the
    // field.
    target.edtHeadPrestoreName = Utils.findRequiredViewAsType(source, R.id.edt_head_prestore_name, "field 'edtHeadPrestoreName'", EditText.class);
    target.edtHeadPrestorePhone = Utils.findRequiredViewAsType(source, R.id.edt_head_prestore_phone, "field 'edtHeadPrestorePhone'", EditText.class);
    target.edtHeadPrestoreAdd = Utils.findRequiredViewAsType(source, R.id.edt_head_prestore_add, "field 'edtHeadPrestoreAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseOrgCreatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.edtHeadPrestoreName = null;
    target.edtHeadPrestorePhone = null;
    target.edtHeadPrestoreAdd = null;
  }
}
