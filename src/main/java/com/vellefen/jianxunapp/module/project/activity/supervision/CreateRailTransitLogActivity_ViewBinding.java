/*
 * Binds the activity's eight annotated view fields to views found by id under a root view, and
 * clears them again in unbind. Construction fills the fields; unbind nulls them and may run only
 * once per binding.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class CreateRailTransitLogActivity_ViewBinding implements Unbinder {
  private CreateRailTransitLogActivity target;

  @UiThread
  public CreateRailTransitLogActivity_ViewBinding(CreateRailTransitLogActivity target) {
    // An activity with no explicit root is bound against its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateRailTransitLogActivity_ViewBinding(CreateRailTransitLogActivity target, View source
      ) {
    this.target = target;

    // Each lookup fails at binding time if the id is missing or the view has the wrong type. The
    // quoted field name is used in that error.
    target.ivCreateDel = Utils.findRequiredViewAsType(source, R.id.iv_create_del, "field 'ivCreateDel'", ImageView.class);
    target.ivCreateAdd = Utils.findRequiredViewAsType(source, R.id.iv_create_add, "field 'ivCreateAdd'", ImageView.class);
    target.llCreatePointgroup = Utils.findRequiredViewAsType(source, R.id.ll_create_pointgroup, "field 'llCreatePointgroup'", LinearLayout.class);
    target.viewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
    target.rvCreate = Utils.findRequiredViewAsType(source, R.id.rv_create, "field 'rvCreate'", RecyclerView.class);
    target.tvCreateNum = Utils.findRequiredViewAsType(source, R.id.tv_create_num, "field 'tvCreateNum'", TextView.class);
    target.btnCreateCommit = Utils.findRequiredViewAsType(source, R.id.btn_create_commit, "field 'btnCreateCommit'", TextView.class);
    target.cbRv = Utils.findRequiredViewAsType(source, R.id.cb_rv, "field 'cbRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateRailTransitLogActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again. Clearing target first makes
    // any later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCreateDel = null;
    target.ivCreateAdd = null;
    target.llCreatePointgroup = null;
    target.viewPoint = null;
    target.rvCreate = null;
    target.tvCreateNum = null;
    target.btnCreateCommit = null;
    target.cbRv = null;
  }
}
