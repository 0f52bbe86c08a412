/*
 * Connects CityLogActivity's eight annotated view fields, six text fields, the list and the commit
 * button, to views found by id under a root view, and nulls them on unbind. The one-argument
 * constructor uses the activity window's decor view as the root.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class CityLogActivity_ViewBinding implements Unbinder {
  private CityLogActivity target;

  @UiThread
  public CityLogActivity_ViewBinding(CityLogActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityLogActivity_ViewBinding(CityLogActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of a different type, so the activity
    // never runs with a null bound field.
    target.clName = Utils.findRequiredViewAsType(source, R.id.cl_name, "field 'clName'", EditText.class);
    target.clDanwei = Utils.findRequiredViewAsType(source, R.id.cl_danwei, "field 'clDanwei'", EditText.class);
    target.clShigong = Utils.findRequiredViewAsType(source, R.id.cl_shigong, "field 'clShigong'", EditText.class);
    target.clChargeman = Utils.findRequiredViewAsType(source, R.id.cl_chargeman, "field 'clChargeman'", EditText.class);
    target.clGuanli = Utils.findRequiredViewAsType(source, R.id.cl_guanli, "field 'clGuanli'", EditText.class);
    target.clZuoye = Utils.findRequiredViewAsType(source, R.id.cl_zuoye, "field 'clZuoye'", EditText.class);
    target.clRv = Utils.findRequiredViewAsType(source, R.id.cl_rv, "field 'clRv'", RecyclerView.class);
    target.clCommit = Utils.findRequiredViewAsType(source, R.id.cl_commit, "field 'clCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityLogActivity target = this.target;
    // Guards against a second unbind, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.clName = null;
    target.clDanwei = null;
    target.clShigong = null;
    target.clChargeman = null;
    target.clGuanli = null;
    target.clZuoye = null;
    target.clRv = null;
    target.clCommit = null;
  }
}
