/*
 * Connects AddDepartmentActivity's five department EditText fields to their views by resource id,
 * and clears them again on unbind.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class AddDepartmentActivity_ViewBinding implements Unbinder {
  private AddDepartmentActivity target;

  @UiThread
  public AddDepartmentActivity_ViewBinding(AddDepartmentActivity target) {
    // Uses the window's decor view as the root, so all five ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDepartmentActivity_ViewBinding(AddDepartmentActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here at bind time
    // instead of causing a null field later.
    target.editDept1 = Utils.findRequiredViewAsType(source, R.id.edit_dept1, "field 'editDept1'", EditText.class);
    target.editDept2 = Utils.findRequiredViewAsType(source, R.id.edit_dept2, "field 'editDept2'", EditText.class);
    target.editDept3 = Utils.findRequiredViewAsType(source, R.id.edit_dept3, "field 'editDept3'", EditText.class);
    target.editDept4 = Utils.findRequiredViewAsType(source, R.id.edit_dept4, "field 'editDept4'", EditText.class);
    target.editDept5 = Utils.findRequiredViewAsType(source, R.id.edit_dept5, "field 'editDept5'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDepartmentActivity target = this.target;
    // unbind can run only once. A second call throws, because the target reference is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbinding.
    target.editDept1 = null;
    target.editDept2 = null;
    target.editDept3 = null;
    target.editDept4 = null;
    target.editDept5 = null;
  }
}
