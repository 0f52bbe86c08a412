/*
 * Finds the widgets of the offline check form by id and stores them in the fields of an
 * OutlineCheckActivity. Together they are three EditTexts, four TextViews, a RecyclerView, a
 * commit Button and a LinearLayout. The one-argument constructor searches from the window's decor
 * view. unbind reads the stored target, sets it to null and clears every field, so a second call
 * throws.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class OutlineCheckActivity_ViewBinding implements Unbinder {
  private OutlineCheckActivity target;

  @UiThread
  public OutlineCheckActivity_ViewBinding(OutlineCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutlineCheckActivity_ViewBinding(OutlineCheckActivity target, View source) {
    this.target = target;

    // The lookup throws an exception naming the quoted field if the id is missing or the view has
    // a different class.
    target.acName = Utils.findRequiredViewAsType(source, R.id.ac_name, "field 'acName'", EditText.class);
    target.acDecs = Utils.findRequiredViewAsType(source, R.id.ac_decs, "field 'acDecs'", EditText.class);
    target.acTime = Utils.findRequiredViewAsType(source, R.id.ac_time, "field 'acTime'", EditText.class);
    target.acAttrs = Utils.findRequiredViewAsType(source, R.id.ac_attrs, "field 'acAttrs'", TextView.class);
    target.acType = Utils.findRequiredViewAsType(source, R.id.ac_type, "field 'acType'", TextView.class);
    target.acRv = Utils.findRequiredViewAsType(source, R.id.ac_rv, "field 'acRv'", RecyclerView.class);
    target.acCommit = Utils.findRequiredViewAsType(source, R.id.ac_commit, "field 'acCommit'", Button.class);
    target.tvAcPro = Utils.findRequiredViewAsType(source, R.id.tv_ac_pro, "field 'tvAcPro'", TextView.class);
    target.tvAcOrg = Utils.findRequiredViewAsType(source, R.id.tv_ac_org, "field 'tvAcOrg'", TextView.class);
    target.acChoosell = Utils.findRequiredViewAsType(source, R.id.ac_choosell, "field 'acChoosell'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutlineCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind is rejected by the guard above.
    this.target = null;

    // After this point the activity's fields are null, and code that reads them must not run.
    target.acName = null;
    target.acDecs = null;
    target.acTime = null;
    target.acAttrs = null;
    target.acType = null;
    target.acRv = null;
    target.acCommit = null;
    target.tvAcPro = null;
    target.tvAcOrg = null;
    target.acChoosell = null;
  }
}
