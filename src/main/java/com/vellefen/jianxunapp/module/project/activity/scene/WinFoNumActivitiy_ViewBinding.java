/*
 * Binds the two view fields of WinFoNumActivitiy to their layout views and clears them again. The
 * one-argument constructor searches from the activity's decor view; unbind nulls its target
 * reference before the fields, so a second call throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.JXExpandableListView;
import com.vellefen.jianxunapp.common.widget.nicespiner.NiceSpinner;

public class WinFoNumActivitiy_ViewBinding implements Unbinder {
  private WinFoNumActivitiy target;

  @UiThread
  public WinFoNumActivitiy_ViewBinding(WinFoNumActivitiy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinFoNumActivitiy_ViewBinding(WinFoNumActivitiy target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error.
    target.wf_spinner = Utils.findRequiredViewAsType(source, R.id.wf_spinner, "field 'wf_spinner'", NiceSpinner.class);
    target.nmRv = Utils.findRequiredViewAsType(source, R.id.wf_lv, "field 'nmRv'", JXExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinFoNumActivitiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.wf_spinner = null;
    target.nmRv = null;
  }
}
