/*
 * Binds the RecyclerView field of WinfoRecordActivity to the view with id wfr_rv and releases it
 * again. unbind nulls its target reference first, so calling it a second time throws
 * IllegalStateException.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class WinfoRecordActivity_ViewBinding implements Unbinder {
  private WinfoRecordActivity target;

  @UiThread
  public WinfoRecordActivity_ViewBinding(WinfoRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinfoRecordActivity_ViewBinding(WinfoRecordActivity target, View source) {
    this.target = target;

    // Throws if wfr_rv is absent or is not a RecyclerView, naming the field in the message.
    target.wfrRv = Utils.findRequiredViewAsType(source, R.id.wfr_rv, "field 'wfrRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinfoRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wfrRv = null;
  }
}
