/*
 * Fills MediaPlayActivity's four view fields from a root view, and unbind nulls them again,
 * throwing if it is called twice. This binding sets no click listeners; grid taps are handled by
 * the adapter listener the activity sets.
 */
package com.vellefen.jianxunapp.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.jzvd.JzvdStd;

import com.vellefen.jianxunapp.R;

public class MediaPlayActivity_ViewBinding implements Unbinder {
  private MediaPlayActivity target;

  @UiThread
  public MediaPlayActivity_ViewBinding(MediaPlayActivity target) {
    // The decor view is the root of the whole window, so any id in the content layout is found.
    // setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaPlayActivity_ViewBinding(MediaPlayActivity target, View source) {
    this.target = target;

    target.mpVideo = Utils.findRequiredViewAsType(source, R.id.mp_video, "field 'mpVideo'", JzvdStd.class);
    target.mpRv = Utils.findRequiredViewAsType(source, R.id.mp_rv, "field 'mpRv'", RecyclerView.class);
    target.mpTitle = Utils.findRequiredViewAsType(source, R.id.mp_title, "field 'mpTitle'", TextView.class);
    target.mpContent = Utils.findRequiredViewAsType(source, R.id.mp_content, "field 'mpContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mpVideo = null;
    target.mpRv = null;
    target.mpTitle = null;
    target.mpContent = null;
  }
}
