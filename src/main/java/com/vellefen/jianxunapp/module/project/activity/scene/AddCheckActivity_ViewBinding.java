/*
 * Connects an AddCheckActivity's view fields to views in its layout, then clears them again. The
 * constructor looks up each view by resource id and casts it to the field's type. unbind nulls
 * those same fields and may run only once per binding.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class AddCheckActivity_ViewBinding implements Unbinder {
  private AddCheckActivity target;

  @UiThread
  public AddCheckActivity_ViewBinding(AddCheckActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCheckActivity_ViewBinding(AddCheckActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in that error.
    target.acName = Utils.findRequiredViewAsType(source, R.id.ac_name, "field 'acName'", EditText.class);
    target.acDecs = Utils.findRequiredViewAsType(source, R.id.ac_decs, "field 'acDecs'", EditText.class);
    target.acTime = Utils.findRequiredViewAsType(source, R.id.ac_time, "field 'acTime'", EditText.class);
    target.acAttrs = Utils.findRequiredViewAsType(source, R.id.ac_attrs, "field 'acAttrs'", TextView.class);
    target.acType = Utils.findRequiredViewAsType(source, R.id.ac_type, "field 'acType'", TextView.class);
    target.acRv = Utils.findRequiredViewAsType(source, R.id.ac_rv, "field 'acRv'", RecyclerView.class);
    target.acCommit = Utils.findRequiredViewAsType(source, R.id.ac_commit, "field 'acCommit'", Button.class);
    target.acWinfo = Utils.findRequiredViewAsType(source, R.id.ac_winfo, "field 'acWinfo'", TextView.class);
    target.acWinfoname = Utils.findRequiredViewAsType(source, R.id.ac_winfoname, "field 'acWinfoname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCheckActivity target = this.target;
    // A second unbind finds target already null and throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acName = null;
    target.acDecs = null;
    target.acTime = null;
    target.acAttrs = null;
    target.acType = null;
    target.acRv = null;
    target.acCommit = null;
    target.acWinfo = null;
    target.acWinfoname = null;
  }
}
