/*
 * Binds CaptureActivity's four view fields for ButterKnife. The constructor looks each id up in
 * the source view and fails if a view is missing or of the wrong type, and unbind clears the
 * fields again.
 */
package com.vellefen.jianxunapp.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Uses the window's decor view as the source, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    target.flZxingContainer = Utils.findRequiredViewAsType(source, R.id.fl_zxing_container, "field 'flZxingContainer'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", TextView.class);
    target.tvMyCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvMyCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flZxingContainer = null;
    target.ivBack = null;
    target.ivPhoto = null;
    target.tvMyCode = null;
  }
}
