/*
 * Binds RenewalSuccessActivity's countdown view to its cvRs field, failing at bind time if
 * R.id.cv_rs is missing or is not an AdCountView. unbind clears the field and throws if called
 * twice.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.adcountview.AdCountView;

public class RenewalSuccessActivity_ViewBinding implements Unbinder {
  private RenewalSuccessActivity target;

  @UiThread
  public RenewalSuccessActivity_ViewBinding(RenewalSuccessActivity target) {
    // Looks up the view from the window's decor view, which covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewalSuccessActivity_ViewBinding(RenewalSuccessActivity target, View source) {
    this.target = target;

    target.cvRs = Utils.findRequiredViewAsType(source, R.id.cv_rs, "field 'cvRs'", AdCountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewalSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvRs = null;
  }
}
