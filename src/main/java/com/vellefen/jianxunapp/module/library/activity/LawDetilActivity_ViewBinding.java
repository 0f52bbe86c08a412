/*
 * Connects each of the 13 view fields of LawDetilActivity to the view with the matching id in the
 * activity layout, and nulls them all again on unbind.
 */
package com.vellefen.jianxunapp.module.library.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.AutoFitTextView;

public class LawDetilActivity_ViewBinding implements Unbinder {
  private LawDetilActivity target;

  @UiThread
  public LawDetilActivity_ViewBinding(LawDetilActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawDetilActivity_ViewBinding(LawDetilActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing from the layout or the view has
    // another type. A layout change therefore fails at bind time instead of later with a null
    // field.
    target.ivLawdetilLeft = Utils.findRequiredViewAsType(source, R.id.iv_lawdetil_left, "field 'ivLawdetilLeft'", ImageView.class);
    target.tvLawdetilTitle = Utils.findRequiredViewAsType(source, R.id.tv_lawdetil_title, "field 'tvLawdetilTitle'", AutoFitTextView.class);
    target.ivLawdetilLove = Utils.findRequiredViewAsType(source, R.id.iv_lawdetil_love, "field 'ivLawdetilLove'", ImageView.class);
    target.ivLawdetilShare = Utils.findRequiredViewAsType(source, R.id.iv_lawdetil_share, "field 'ivLawdetilShare'", ImageView.class);
    target.wbLawdetil = Utils.findRequiredViewAsType(source, R.id.wb_lawdetil, "field 'wbLawdetil'", WebView.class);
    target.ivLawdetilSearch = Utils.findRequiredViewAsType(source, R.id.iv_lawdetil_search, "field 'ivLawdetilSearch'", ImageView.class);
    target.etLawdetilSearch = Utils.findRequiredViewAsType(source, R.id.et_lawdetil_search, "field 'etLawdetilSearch'", EditText.class);
    target.tvLdsearchPosition = Utils.findRequiredViewAsType(source, R.id.tv_ldsearch_position, "field 'tvLdsearchPosition'", TextView.class);
    target.btnLdsearchPre = Utils.findRequiredViewAsType(source, R.id.btn_ldsearch_pre, "field 'btnLdsearchPre'", TextView.class);
    target.btnLdsearchNext = Utils.findRequiredViewAsType(source, R.id.btn_ldsearch_next, "field 'btnLdsearchNext'", TextView.class);
    target.wb_lawfile = Utils.findRequiredViewAsType(source, R.id.wb_lawfile, "field 'wb_lawfile'", TextView.class);
    target.btnLdsearchClose = Utils.findRequiredViewAsType(source, R.id.btn_ldsearch_close, "field 'btnLdsearchClose'", ImageView.class);
    target.llLawdetilSearch = Utils.findRequiredViewAsType(source, R.id.ll_lawdetil_search, "field 'llLawdetilSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawDetilActivity target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. Any later use of these
    // fields in the activity would then see null.
    target.ivLawdetilLeft = null;
    target.tvLawdetilTitle = null;
    target.ivLawdetilLove = null;
    target.ivLawdetilShare = null;
    target.wbLawdetil = null;
    target.ivLawdetilSearch = null;
    target.etLawdetilSearch = null;
    target.tvLdsearchPosition = null;
    target.btnLdsearchPre = null;
    target.btnLdsearchNext = null;
    target.wb_lawfile = null;
    target.btnLdsearchClose = null;
    target.llLawdetilSearch = null;
  }
}
