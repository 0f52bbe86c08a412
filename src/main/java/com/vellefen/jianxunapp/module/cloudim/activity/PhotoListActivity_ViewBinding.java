/*
 * Binds PhotoListActivity's pager and index label by id for ButterKnife and sets them back to null
 * on unbind. A missing or mistyped view fails at bind time with the field name. A second unbind
 * throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.cloudim.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class PhotoListActivity_ViewBinding implements Unbinder {
  private PhotoListActivity target;

  @UiThread
  public PhotoListActivity_ViewBinding(PhotoListActivity target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoListActivity_ViewBinding(PhotoListActivity target, View source) {
    this.target = target;

    target.vpPhotoList = Utils.findRequiredViewAsType(source, R.id.vp_photo_list, "field 'vpPhotoList'", ViewPager.class);
    target.tvPhotoIndex = Utils.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'tvPhotoIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call trips the check above.
    this.target = null;

    target.vpPhotoList = null;
    target.tvPhotoIndex = null;
  }
}
