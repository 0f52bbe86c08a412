/*
 * Binds the name field, module text view and create button of a CreateLogActivity to its fields by
 * id, and nulls them again on unbind. The binder keeps the activity until unbind, so a second
 * unbind call throws.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class CreateLogActivity_ViewBinding implements Unbinder {
  private CreateLogActivity target;

  @UiThread
  public CreateLogActivity_ViewBinding(CreateLogActivity target) {
    // Looks the views up under the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLogActivity_ViewBinding(CreateLogActivity target, View source) {
    this.target = target;

    target.blEdtName = Utils.findRequiredViewAsType(source, R.id.bl_edt_name, "field 'blEdtName'", EditText.class);
    target.blEdtModule = Utils.findRequiredViewAsType(source, R.id.bl_edt_module, "field 'blEdtModule'", TextView.class);
    target.blBtnCreate = Utils.findRequiredViewAsType(source, R.id.bl_btn_create, "field 'blBtnCreate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLogActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blEdtName = null;
    target.blEdtModule = null;
    target.blBtnCreate = null;
  }
}
