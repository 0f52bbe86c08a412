/*
 * Connects the seven view fields of SearchLibActivity to views in its layout and later releases
 * them. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor looks up each id under source and fails when a view is missing or has another type.
 * unbind nulls every field and can succeed only once.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class SearchLibActivity_ViewBinding implements Unbinder {
  private SearchLibActivity target;

  @UiThread
  public SearchLibActivity_ViewBinding(SearchLibActivity target) {
    // Uses the decor view as the root, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLibActivity_ViewBinding(SearchLibActivity target, View source) {
    this.target = target;

    target.searchlibBack = Utils.findRequiredViewAsType(source, R.id.searchlib_back, "field 'searchlibBack'", ImageView.class);
    target.searchlibTitle = Utils.findRequiredViewAsType(source, R.id.searchlib_title, "field 'searchlibTitle'", TextView.class);
    target.searchlibAttrs = Utils.findRequiredViewAsType(source, R.id.searchlib_attrs, "field 'searchlibAttrs'", TextView.class);
    target.searchlibEdt = Utils.findRequiredViewAsType(source, R.id.searchlib_edt, "field 'searchlibEdt'", EditText.class);
    target.searchlibClear = Utils.findRequiredViewAsType(source, R.id.searchlib_clear, "field 'searchlibClear'", ImageView.class);
    target.searchlibRv = Utils.findRequiredViewAsType(source, R.id.searchlib_rv, "field 'searchlibRv'", RecyclerView.class);
    target.searchlibNo = Utils.findRequiredViewAsType(source, R.id.searchlib_no, "field 'searchlibNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLibActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.searchlibBack = null;
    target.searchlibTitle = null;
    target.searchlibAttrs = null;
    target.searchlibEdt = null;
    target.searchlibClear = null;
    target.searchlibRv = null;
    target.searchlibNo = null;
  }
}
