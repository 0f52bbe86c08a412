/*
 * Binds the four view fields of CreateTempActivity by id under a root view and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup requires its id to be present as the given view type.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class CreateTempActivity_ViewBinding implements Unbinder {
  private CreateTempActivity target;

  @UiThread
  public CreateTempActivity_ViewBinding(CreateTempActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTempActivity_ViewBinding(CreateTempActivity target, View source) {
    this.target = target;

    target.ctEdtName = Utils.findRequiredViewAsType(source, R.id.ct_edt_name, "field 'ctEdtName'", EditText.class);
    target.ctTvPre = Utils.findRequiredViewAsType(source, R.id.ct_tv_pre, "field 'ctTvPre'", TextView.class);
    target.ctEdtModule = Utils.findRequiredViewAsType(source, R.id.ct_edt_module, "field 'ctEdtModule'", TextView.class);
    target.ctBtnCreate = Utils.findRequiredViewAsType(source, R.id.ct_btn_create, "field 'ctBtnCreate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTempActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctEdtName = null;
    target.ctTvPre = null;
    target.ctEdtModule = null;
    target.ctBtnCreate = null;
  }
}
