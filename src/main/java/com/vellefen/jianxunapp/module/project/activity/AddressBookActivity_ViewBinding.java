/*
 * Binds AddressBookActivity's tab layout and CustomViewPager fields by id from its layout, and
 * clears them in unbind. It registers no click handlers. The constructor throws if either view is
 * missing or has the wrong type. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.CustomViewPager;

public class AddressBookActivity_ViewBinding implements Unbinder {
  private AddressBookActivity target;

  @UiThread
  public AddressBookActivity_ViewBinding(AddressBookActivity target) {
    // The decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookActivity_ViewBinding(AddressBookActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any use of these fields throws NullPointerException instead of touching
    // detached views.
    target.tabLayout = null;
    target.viewPager = null;
  }
}
