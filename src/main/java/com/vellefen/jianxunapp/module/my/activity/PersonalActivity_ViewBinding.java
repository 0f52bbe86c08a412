/*
 * Connects PersonalActivity's view fields and its click handler to the views in its layout, and
 * undoes this on unbind. The constructor looks up each of the nine display views by id and type
 * and fails at once if one is missing. It then registers a debouncing listener on each of the
 * eight row containers, and each listener forwards the clicked view to onViewClicked. The
 * containers are kept in fields so unbind can remove their listeners. unbind clears target first,
 * so a second call throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  private PersonalActivity target;

  /**
   * Each clickable row is kept only so unbind can remove its listener. The display views need no
   * such field, because they live on the target.
   */
  private View viewLlPersonalLogo;

  private View viewLlPersonalName;

  private View viewLlPersonalArea;

  private View viewLlPersonalXueli;

  private View viewLlPersonalXuewei;

  private View viewLlPersonalZhicheng;

  private View viewLlPersonalZhiye;

  private View viewLlPersonalZhuanjia;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run
    // when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.ivPersonalLogo = Utils.findRequiredViewAsType(source, R.id.iv_personal_logo, "field 'ivPersonalLogo'", ImageView.class);
    target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
    target.tvPersonalPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone, "field 'tvPersonalPhone'", TextView.class);
    target.tvPersonalArea = Utils.findRequiredViewAsType(source, R.id.tv_personal_area, "field 'tvPersonalArea'", TextView.class);
    target.tvPersonalXueli = Utils.findRequiredViewAsType(source, R.id.tv_personal_xueli, "field 'tvPersonalXueli'", TextView.class);
    target.tvPersonalXuewei = Utils.findRequiredViewAsType(source, R.id.tv_personal_xuewei, "field 'tvPersonalXuewei'", TextView.class);
    target.tvPersonalZhicheng = Utils.findRequiredViewAsType(source, R.id.tv_personal_zhicheng, "field 'tvPersonalZhicheng'", TextView.class);
    target.tvPersonalZhiye = Utils.findRequiredViewAsType(source, R.id.tv_personal_zhiye, "field 'tvPersonalZhiye'", TextView.class);
    target.tvPersonalZhuanjia = Utils.findRequiredViewAsType(source, R.id.tv_personal_zhuanjia, "field 'tvPersonalZhuanjia'", TextView.class);
    // Click rows are looked up without a type check, because only setOnClickListener is needed.
    // The string names the handler for the error message.
    view = Utils.findRequiredView(source, R.id.ll_personal_logo, "method 'onViewClicked'");
    viewLlPersonalLogo = view;
    // The debouncing listener filters rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight rows call the same handler with the clicked view, and onViewClicked tells them
        // apart by view.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_name, "method 'onViewClicked'");
    viewLlPersonalName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_area, "method 'onViewClicked'");
    viewLlPersonalArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_xueli, "method 'onViewClicked'");
    viewLlPersonalXueli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_xuewei, "method 'onViewClicked'");
    viewLlPersonalXuewei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_zhicheng, "method 'onViewClicked'");
    viewLlPersonalZhicheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_zhiye, "method 'onViewClicked'");
    viewLlPersonalZhiye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_zhuanjia, "method 'onViewClicked'");
    viewLlPersonalZhuanjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later unbind fails at the guard.
    this.target = null;

    // After this, any use of these fields by the activity throws NullPointerException rather than
    // touching stale views.
    target.ivPersonalLogo = null;
    target.tvPersonalName = null;
    target.tvPersonalPhone = null;
    target.tvPersonalArea = null;
    target.tvPersonalXueli = null;
    target.tvPersonalXuewei = null;
    target.tvPersonalZhicheng = null;
    target.tvPersonalZhiye = null;
    target.tvPersonalZhuanjia = null;

    // Removing the listeners drops the anonymous classes that capture target, then the row
    // reference itself is released.
    viewLlPersonalLogo.setOnClickListener(null);
    viewLlPersonalLogo = null;
    viewLlPersonalName.setOnClickListener(null);
    viewLlPersonalName = null;
    viewLlPersonalArea.setOnClickListener(null);
    viewLlPersonalArea = null;
    viewLlPersonalXueli.setOnClickListener(null);
    viewLlPersonalXueli = null;
    viewLlPersonalXuewei.setOnClickListener(null);
    viewLlPersonalXuewei = null;
    viewLlPersonalZhicheng.setOnClickListener(null);
    viewLlPersonalZhicheng = null;
    viewLlPersonalZhiye.setOnClickListener(null);
    viewLlPersonalZhiye = null;
    viewLlPersonalZhuanjia.setOnClickListener(null);
    viewLlPersonalZhuanjia = null;
  }
}
