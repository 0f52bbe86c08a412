/*
 * Connects AddProActivity's four annotated view fields to views found by id under a root view, and
 * clears those fields again on unbind. The one-argument constructor uses the activity window's
 * decor view as the root.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class AddProActivity_ViewBinding implements Unbinder {
  private AddProActivity target;

  @UiThread
  public AddProActivity_ViewBinding(AddProActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProActivity_ViewBinding(AddProActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout mismatch fails at bind time instead of later as a null field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProActivity target = this.target;
    // The target is nulled on the first call, so calling unbind a second time throws instead of
    // clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
