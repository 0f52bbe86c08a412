/*
 * Binds SetOftenActivity's name input from the window's decor view and nulls it on unbind, which
 * may run only once per binding.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class SetOftenActivity_ViewBinding implements Unbinder {
  private SetOftenActivity target;

  @UiThread
  public SetOftenActivity_ViewBinding(SetOftenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetOftenActivity_ViewBinding(SetOftenActivity target, View source) {
    this.target = target;

    // Fails fast with an error naming etName if the layout lacks et_name or that view isn't an
    // EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetOftenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so a later unbind sees null and throws.
    this.target = null;

    target.etName = null;
  }
}
