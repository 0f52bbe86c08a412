/*
 * Fills the two @BindView fields of AddVisionActivity from the layout and sets them to null again
 * on unbind.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class AddVisionActivity_ViewBinding implements Unbinder {
  private AddVisionActivity target;

  @UiThread
  public AddVisionActivity_ViewBinding(AddVisionActivity target) {
    // Looks the views up in the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVisionActivity_ViewBinding(AddVisionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // class.
    target.rvAddvision = Utils.findRequiredViewAsType(source, R.id.rv_addvision, "field 'rvAddvision'", RecyclerView.class);
    target.tvAddvisionCommit = Utils.findRequiredViewAsType(source, R.id.tv_addvision_commit, "field 'tvAddvisionCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVisionActivity target = this.target;
    // A second unbind throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddvision = null;
    target.tvAddvisionCommit = null;
  }
}
