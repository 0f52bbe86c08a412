/*
 * Looks up the fragment's list view and empty-state view by id, stores them in its fields, and
 * clears them again on unbind. The lookups are made against the given root view, so the layout
 * must already be inflated when the constructor runs.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class PhoneContactFragment_ViewBinding implements Unbinder {
  private PhoneContactFragment target;

  @UiThread
  public PhoneContactFragment_ViewBinding(PhoneContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type, so the
    // layout must contain both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_phone, "field 'recyclerView'", VerticalRecycleView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_phone_contact_none, "field 'tvNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactFragment target = this.target;
    // A second unbind throws here, because the target is set to null before its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNone = null;
  }
}
