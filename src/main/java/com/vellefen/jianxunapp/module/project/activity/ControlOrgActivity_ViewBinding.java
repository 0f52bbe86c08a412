/*
 * Wires a ControlOrgActivity to its layout. The constructor looks up four views into the
 * activity's fields. It then attaches a click listener to seven more views, and every one of those
 * listeners forwards to the activity's single onViewClicked handler, which has to tell them apart
 * by the clicked view. The clickable views are kept in this object's own fields so that unbind can
 * detach them later. unbind clears every reference it set, and calling it a second time throws.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class ControlOrgActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  private ControlOrgActivity target;
  /**
   * The clickable views are stored here because the activity gets no fields for them, and unbind
   * needs them to remove the listeners.
   */
  private View viewLlyControlOrg;
  private View viewTvControlAdddept;
  private View viewTvControlAddmember;
  private View viewTvControlPrestore;
  private View viewTvControlModify;
  private View viewTvControlRelease;
  private View viewTvControlDelete;

  @UiThread
  public ControlOrgActivity_ViewBinding(ControlOrgActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlOrgActivity_ViewBinding(final ControlOrgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tvControlOrg = Utils.findRequiredViewAsType(source, R.id.tv_control_org, "field 'tvControlOrg'", TextView.class);
    target.elvControlOrg = Utils.findRequiredViewAsType(source, R.id.elv_control_org, "field 'elvControlOrg'", ExpandableListView.class);
    target.tvControlNone = Utils.findRequiredViewAsType(source, R.id.tv_control_none, "field 'tvControlNone'", TextView.class);
    target.llControlMenu = Utils.findRequiredViewAsType(source, R.id.ll_control_menu, "field 'llControlMenu'", LinearLayout.class);
    // The same local is reused for each clickable view, and each view is copied to its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.lly_control_org, "method 'onViewClicked'");
    viewLlyControlOrg = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view itself, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_adddept, "method 'onViewClicked'");
    viewTvControlAdddept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_addmember, "method 'onViewClicked'");
    viewTvControlAddmember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_prestore, "method 'onViewClicked'");
    viewTvControlPrestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_modify, "method 'onViewClicked'");
    viewTvControlModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_release, "method 'onViewClicked'");
    viewTvControlRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_delete, "method 'onViewClicked'");
    viewTvControlDelete = view;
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
    ControlOrgActivity target = this.target;
    // The field is read into a local first so it can be nulled before the clears; a null here
    // means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected independently of the activity.
    target.tvControlOrg = null;
    target.elvControlOrg = null;
    target.tvControlNone = null;
    target.llControlMenu = null;

    // Each anonymous listener captures the target, so the listeners are removed to stop the views
    // from keeping the activity reachable.
    viewLlyControlOrg.setOnClickListener(null);
    viewLlyControlOrg = null;
    viewTvControlAdddept.setOnClickListener(null);
    viewTvControlAdddept = null;
    viewTvControlAddmember.setOnClickListener(null);
    viewTvControlAddmember = null;
    viewTvControlPrestore.setOnClickListener(null);
    viewTvControlPrestore = null;
    viewTvControlModify.setOnClickListener(null);
    viewTvControlModify = null;
    viewTvControlRelease.setOnClickListener(null);
    viewTvControlRelease = null;
    viewTvControlDelete.setOnClickListener(null);
    viewTvControlDelete = null;
  }
}
