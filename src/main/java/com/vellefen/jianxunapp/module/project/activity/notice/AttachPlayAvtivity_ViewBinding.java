/*
 * Connects AttachPlayAvtivity's JzvdStd video player view to its layout and clears it on unbind.
 * There are no click listeners to detach.
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.vellefen.jianxunapp.R;

public class AttachPlayAvtivity_ViewBinding implements Unbinder {
  private AttachPlayAvtivity target;

  @UiThread
  public AttachPlayAvtivity_ViewBinding(AttachPlayAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachPlayAvtivity_ViewBinding(AttachPlayAvtivity target, View source) {
    this.target = target;

    target.apVideo = Utils.findRequiredViewAsType(source, R.id.ap_video, "field 'apVideo'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachPlayAvtivity target = this.target;
    // Repeating unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apVideo = null;
  }
}
