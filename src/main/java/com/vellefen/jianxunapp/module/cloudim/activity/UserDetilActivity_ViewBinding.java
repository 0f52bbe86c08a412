/*
 * Wires the profile activity's ten views. The constructors find each required view by id under the
 * given root, cast it to the field's type and assign it, so one missing or mistyped view makes
 * binding fail for the whole activity. unbind reverses this by nulling every field, and it clears
 * its own target first so that a repeated unbind throws IllegalStateException instead of running
 * twice.
 */
package com.vellefen.jianxunapp.module.cloudim.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;

public class UserDetilActivity_ViewBinding implements Unbinder {
  private UserDetilActivity target;

  @UiThread
  public UserDetilActivity_ViewBinding(UserDetilActivity target) {
    // The decor view is used as the root, so setContentView must run before this constructor, as
    // onCreate does through ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetilActivity_ViewBinding(UserDetilActivity target, View source) {
    this.target = target;

    // The view with this id must be a CircleImageView or a subclass; the quoted field name appears
    // in the error when the lookup fails.
    target.ivDetilHead = Utils.findRequiredViewAsType(source, R.id.iv_detil_head, "field 'ivDetilHead'", CircleImageView.class);
    target.tvDetilName = Utils.findRequiredViewAsType(source, R.id.tv_detil_name, "field 'tvDetilName'", TextView.class);
    target.tvDetilPhone = Utils.findRequiredViewAsType(source, R.id.tv_detil_phone, "field 'tvDetilPhone'", TextView.class);
    target.tvDetilAddress = Utils.findRequiredViewAsType(source, R.id.tv_detil_address, "field 'tvDetilAddress'", TextView.class);
    target.tvDetilXueli = Utils.findRequiredViewAsType(source, R.id.tv_detil_xueli, "field 'tvDetilXueli'", TextView.class);
    target.tvDetilXuewei = Utils.findRequiredViewAsType(source, R.id.tv_detil_xuewei, "field 'tvDetilXuewei'", TextView.class);
    target.tvDetilZhicheng = Utils.findRequiredViewAsType(source, R.id.tv_detil_zhicheng, "field 'tvDetilZhicheng'", TextView.class);
    target.tvDetilZhiye = Utils.findRequiredViewAsType(source, R.id.tv_detil_zhiye, "field 'tvDetilZhiye'", TextView.class);
    target.tvDetilZhuanjia = Utils.findRequiredViewAsType(source, R.id.tv_detil_zhuanjia, "field 'tvDetilZhuanjia'", TextView.class);
    // Bound even when the activity later sets it to GONE, because a hidden view can still be found
    // by id.
    target.tvOtherOperation = Utils.findRequiredViewAsType(source, R.id.tv_other_operation, "field 'tvOtherOperation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes a second unbind fail at the check above.
    this.target = null;

    target.ivDetilHead = null;
    target.tvDetilName = null;
    target.tvDetilPhone = null;
    target.tvDetilAddress = null;
    target.tvDetilXueli = null;
    target.tvDetilXuewei = null;
    target.tvDetilZhicheng = null;
    target.tvDetilZhiye = null;
    target.tvDetilZhuanjia = null;
    target.tvOtherOperation = null;
  }
}
