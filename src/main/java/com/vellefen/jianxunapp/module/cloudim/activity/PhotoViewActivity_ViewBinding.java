/*
 * Binds PhotoViewActivity's single PhotoView by id for ButterKnife and sets it back to null on
 * unbind. A missing view fails with the field name, and a second unbind throws
 * IllegalStateException.
 */
package com.vellefen.jianxunapp.module.cloudim.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.photoview.PhotoView;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // The window's decor view is the root searched for the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    target.pvPhoto = Utils.findRequiredViewAsType(source, R.id.pv_photo, "field 'pvPhoto'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvPhoto = null;
  }
}
