/*
 * ButterKnife binding for ReformActivity. It finds the view with id lv_reform, in the window's
 * decor view or in a given view, and assigns it to lvReform as a ListView. unbind clears the
 * field, and a second call throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class ReformActivity_ViewBinding implements Unbinder {
  private ReformActivity target;

  @UiThread
  public ReformActivity_ViewBinding(ReformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReformActivity_ViewBinding(ReformActivity target, View source) {
    this.target = target;

    target.lvReform = Utils.findRequiredViewAsType(source, R.id.lv_reform, "field 'lvReform'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvReform = null;
  }
}
