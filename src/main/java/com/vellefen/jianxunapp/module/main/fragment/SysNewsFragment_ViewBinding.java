/*
 * Wires a SysNewsFragment to its layout. The constructor finds twelve TextViews by id and stores
 * them in the fragment. It also sets one debounced click listener on each of seven further views,
 * all forwarding to the fragment's onViewClicked(View). The TextViews form three groups of four,
 * under the isysm, isysm_check and iuserm ids, and each group has a title, time, content and red
 * view. unbind clears the fragment fields and the listeners, and it can run only once.
 */
package com.vellefen.jianxunapp.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class SysNewsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it first and so rejects a second call.
   */
  private SysNewsFragment target;

  /**
   * The seven clickable views are kept only here because the fragment has no fields for them.
   * Keeping them lets unbind still reach them to remove their listeners.
   */
  private View isysmCheckLl;

  private View isysmLl;

  private View iusermLl;

  private View isysmPro;

  private View isysmOrg;

  private View isysmBuild;

  private View isysmSupervise;

  @UiThread
  public SysNewsFragment_ViewBinding(final SysNewsFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if an id is missing from source or its view is
    // not a TextView, so the layout must contain all twelve of these ids with that type.
    target.isysmTitle = Utils.findRequiredViewAsType(source, R.id.isysm_title, "field 'isysmTitle'", TextView.class);
    target.isysmTime = Utils.findRequiredViewAsType(source, R.id.isysm_time, "field 'isysmTime'", TextView.class);
    target.isysmContent = Utils.findRequiredViewAsType(source, R.id.isysm_content, "field 'isysmContent'", TextView.class);
    target.isysmRed = Utils.findRequiredViewAsType(source, R.id.isysm_red, "field 'isysmRed'", TextView.class);
    target.isysmCheckTitle = Utils.findRequiredViewAsType(source, R.id.isysm_check_title, "field 'isysmCheckTitle'", TextView.class);
    target.isysmCheckTime = Utils.findRequiredViewAsType(source, R.id.isysm_check_time, "field 'isysmCheckTime'", TextView.class);
    target.isysmCheckContent = Utils.findRequiredViewAsType(source, R.id.isysm_check_content, "field 'isysmCheckContent'", TextView.class);
    target.isysmCheckRed = Utils.findRequiredViewAsType(source, R.id.isysm_check_red, "field 'isysmCheckRed'", TextView.class);
    target.iusermTitle = Utils.findRequiredViewAsType(source, R.id.iuserm_title, "field 'iusermTitle'", TextView.class);
    target.iusermTime = Utils.findRequiredViewAsType(source, R.id.iuserm_time, "field 'iusermTime'", TextView.class);
    target.iusermContent = Utils.findRequiredViewAsType(source, R.id.iuserm_content, "field 'iusermContent'", TextView.class);
    target.iusermRed = Utils.findRequiredViewAsType(source, R.id.iuserm_red, "field 'iusermRed'", TextView.class);
    // All seven listeners call the same method, so onViewClicked has to branch on the clicked
    // view's id. DebouncingOnClickListener drops rapid repeat clicks, so a double tap gives one
    // call.
    view = Utils.findRequiredView(source, R.id.isysm_check_ll, "method 'onViewClicked'");
    isysmCheckLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isysm_ll, "method 'onViewClicked'");
    isysmLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iuserm_ll, "method 'onViewClicked'");
    iusermLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four views pro, org, build and supervise have no text fields bound with them; they only
    // forward clicks.
    view = Utils.findRequiredView(source, R.id.isysm_pro, "method 'onViewClicked'");
    isysmPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isysm_org, "method 'onViewClicked'");
    isysmOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isysm_build, "method 'onViewClicked'");
    isysmBuild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isysm_supervise, "method 'onViewClicked'");
    isysmSupervise = view;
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
    SysNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared on the fragment so it holds no references to this layout's views after unbind.
    target.isysmTitle = null;
    target.isysmTime = null;
    target.isysmContent = null;
    target.isysmRed = null;
    target.isysmCheckTitle = null;
    target.isysmCheckTime = null;
    target.isysmCheckContent = null;
    target.isysmCheckRed = null;
    target.iusermTitle = null;
    target.iusermTime = null;
    target.iusermContent = null;
    target.iusermRed = null;

    // Each listener is removed before the reference is dropped. The anonymous listener captures
    // the fragment, so leaving it set would keep the fragment reachable through the view.
    isysmCheckLl.setOnClickListener(null);
    isysmCheckLl = null;
    isysmLl.setOnClickListener(null);
    isysmLl = null;
    iusermLl.setOnClickListener(null);
    iusermLl = null;
    isysmPro.setOnClickListener(null);
    isysmPro = null;
    isysmOrg.setOnClickListener(null);
    isysmOrg = null;
    isysmBuild.setOnClickListener(null);
    isysmBuild = null;
    isysmSupervise.setOnClickListener(null);
    isysmSupervise = null;
  }
}
