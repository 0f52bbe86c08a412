/*
 * Binds ModifyOrgActivity's two name fields and its save button by id from the layout, and unbind
 * clears them once. No listeners are attached here; the activity sets its own save listener.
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

public class ModifyOrgActivity_ViewBinding implements Unbinder {
  private ModifyOrgActivity target;

  @UiThread
  public ModifyOrgActivity_ViewBinding(ModifyOrgActivity target) {
    // The search starts from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyOrgActivity_ViewBinding(ModifyOrgActivity target, View source) {
    this.target = target;

    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", EditText.class);
    target.tvOrgNameShort = Utils.findRequiredViewAsType(source, R.id.tv_org_name_short, "field 'tvOrgNameShort'", EditText.class);
    target.btnPrestore = Utils.findRequiredViewAsType(source, R.id.btn_prestore, "field 'btnPrestore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyOrgActivity target = this.target;
    // Calling unbind twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrgName = null;
    target.tvOrgNameShort = null;
    target.btnPrestore = null;
  }
}
