/*
 * ButterKnife binder that looks up the activity's four views in its layout and assigns them to the
 * annotated fields. On unbind it nulls those fields, and a second unbind throws
 * IllegalStateException.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class AddMemberActivity_ViewBinding implements Unbinder {
  private AddMemberActivity target;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // With no source given, lookups start at the window's decor view, which holds the content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails with an error naming the
    // field.
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvChooseZhiwei = Utils.findRequiredViewAsType(source, R.id.tv_choose_zhiwei, "field 'tvChooseZhiwei'", TextView.class);
    target.rvPrestore = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvPrestore'", RecyclerView.class);
    target.btnPrestore = Utils.findRequiredViewAsType(source, R.id.btn_prestore, "field 'btnPrestore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvDepartment = null;
    target.tvChooseZhiwei = null;
    target.rvPrestore = null;
    target.btnPrestore = null;
  }
}
