/*
 * Binds the views marked with @BindView in CreateDiaryActivity to their layout ids when
 * ButterKnife.bind runs. unbind later drops those references again. Binding fails if any required
 * id is missing from the inflated layout.
 */
package com.vellefen.jianxunapp.module.project.activity;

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

/**
 * Holds the activity only between binding and unbind. A null target marks the bindings as already
 * cleared.
 */
public class CreateDiaryActivity_ViewBinding implements Unbinder {
  private CreateDiaryActivity target;

  @UiThread
  public CreateDiaryActivity_ViewBinding(CreateDiaryActivity target) {
    // Uses the window's decor view as the root to search, so all ids are looked up in the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateDiaryActivity_ViewBinding(CreateDiaryActivity target, View source) {
    this.target = target;

    // Each lookup is required. If the id is absent or has a different view type, it throws instead
    // of leaving the field null.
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
    CreateDiaryActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field releases the activity's references to these views.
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
