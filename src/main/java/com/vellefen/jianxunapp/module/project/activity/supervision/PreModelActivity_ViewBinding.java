/*
 * Binds the single ivPre field of PreModelActivity to the view with id iv_pre and nulls it again
 * on unbind. The view is looked up under the given root, or by default under the activity's decor
 * view.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.photoview.PhotoView;

public class PreModelActivity_ViewBinding implements Unbinder {
  private PreModelActivity target;

  @UiThread
  public PreModelActivity_ViewBinding(PreModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreModelActivity_ViewBinding(PreModelActivity target, View source) {
    this.target = target;

    target.ivPre = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'ivPre'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreModelActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPre = null;
  }
}
