/*
 * Binds the six view fields of SetParamActivity by id under a root view and nulls them in unbind.
 * The one-argument constructor uses the activity's decor view as that root. Each lookup requires
 * its id to be present with the given view type, so a layout without one of these ids fails at
 * bind time rather than later, when the activity first uses that field.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.NoScrollListView;

public class SetParamActivity_ViewBinding implements Unbinder {
  private SetParamActivity target;

  @UiThread
  public SetParamActivity_ViewBinding(SetParamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetParamActivity_ViewBinding(SetParamActivity target, View source) {
    this.target = target;

    target.setparamName = Utils.findRequiredViewAsType(source, R.id.setparam_name, "field 'setparamName'", EditText.class);
    target.setparamTime = Utils.findRequiredViewAsType(source, R.id.setparam_time, "field 'setparamTime'", EditText.class);
    target.setparamLv = Utils.findRequiredViewAsType(source, R.id.setparam_lv, "field 'setparamLv'", NoScrollListView.class);
    target.setparamCommit = Utils.findRequiredViewAsType(source, R.id.setparam_commit, "field 'setparamCommit'", Button.class);
    target.setparamConstructionUnit = Utils.findRequiredViewAsType(source, R.id.setparam_construction_unit, "field 'setparamConstructionUnit'", EditText.class);
    target.llyConstructionUnit = Utils.findRequiredViewAsType(source, R.id.lly_construction_unit, "field 'llyConstructionUnit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetParamActivity target = this.target;
    // The target is cleared before its fields, so a repeated unbind fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setparamName = null;
    target.setparamTime = null;
    target.setparamLv = null;
    target.setparamCommit = null;
    target.setparamConstructionUnit = null;
    target.llyConstructionUnit = null;
  }
}
