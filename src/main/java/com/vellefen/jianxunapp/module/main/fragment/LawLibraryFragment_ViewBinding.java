/*
 * Connects LawLibraryFragment's annotated fields to views in its layout: category and type
 * pickers, the area chooser, the search bar and the law list. It sets no click listeners, so it
 * keeps no view references of its own, only the target fragment. The constructor fills the fields
 * and unbind sets them back to null.
 */
package com.vellefen.jianxunapp.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.CategoryView;
import com.vellefen.jianxunapp.common.widget.LawLibraryExpandView;

/**
 * Implements the library's Unbinder, so the fragment can clear all bindings with one call when its
 * view goes away.
 */
public class LawLibraryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private LawLibraryFragment target;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType looks up one id in source and casts the
   * view, throwing if the id is missing or the type differs. A layout change that drops or retypes
   * any of these views therefore fails at bind time rather than later.
   */
  @UiThread
  public LawLibraryFragment_ViewBinding(LawLibraryFragment target, View source) {
    this.target = target;

    // The chosen category and type texts sit on either side of the delimiter view.
    target.mChosenLawCate = Utils.findRequiredViewAsType(source, R.id.chosen_law_cate, "field 'mChosenLawCate'", TextView.class);
    target.delimiter = Utils.findRequiredViewAsType(source, R.id.delimiter, "field 'delimiter'", TextView.class);
    target.mChosenLawType = Utils.findRequiredViewAsType(source, R.id.chosen_law_type, "field 'mChosenLawType'", TextView.class);
    target.lawLibraryUnfoldedIcon = Utils.findRequiredViewAsType(source, R.id.law_library_unfolded_icon, "field 'lawLibraryUnfoldedIcon'", ImageView.class);
    target.law_library_searchback = Utils.findRequiredViewAsType(source, R.id.law_library_searchback, "field 'law_library_searchback'", ImageView.class);
    target.lawLibraryUnfoldedView = Utils.findRequiredViewAsType(source, R.id.law_library_unfolded_view, "field 'lawLibraryUnfoldedView'", LinearLayout.class);
    target.lawLibraryExpandView = Utils.findRequiredViewAsType(source, R.id.law_library_expand_view, "field 'lawLibraryExpandView'", LawLibraryExpandView.class);
    target.mLawCateView = Utils.findRequiredViewAsType(source, R.id.law_cate_view, "field 'mLawCateView'", CategoryView.class);
    target.mLawTypeView = Utils.findRequiredViewAsType(source, R.id.law_type_view, "field 'mLawTypeView'", CategoryView.class);
    target.lawListView = Utils.findRequiredViewAsType(source, R.id.law_list_view, "field 'lawListView'", RecyclerView.class);
    target.mJianxunSmallIcon = Utils.findRequiredViewAsType(source, R.id.jianxun_small_icon, "field 'mJianxunSmallIcon'", RelativeLayout.class);
    // The province and city texts are joined by lawAreaDelimiter inside mLawAreaChooser.
    target.mChosenLawAreaProvince = Utils.findRequiredViewAsType(source, R.id.chosen_law_area_province, "field 'mChosenLawAreaProvince'", TextView.class);
    target.lawAreaDelimiter = Utils.findRequiredViewAsType(source, R.id.law_area_delimiter, "field 'lawAreaDelimiter'", TextView.class);
    target.mChosenLawAreaCity = Utils.findRequiredViewAsType(source, R.id.chosen_law_area_city, "field 'mChosenLawAreaCity'", TextView.class);
    target.mLawAreaChooser = Utils.findRequiredViewAsType(source, R.id.law_area_chooser, "field 'mLawAreaChooser'", RelativeLayout.class);
    target.lawLibraryHeaderLeft = Utils.findRequiredViewAsType(source, R.id.law_library_header_left, "field 'lawLibraryHeaderLeft'", RelativeLayout.class);
    target.lawLibraryTitle = Utils.findRequiredViewAsType(source, R.id.law_library_title, "field 'lawLibraryTitle'", RelativeLayout.class);
    target.lawLibrarySearchIcon = Utils.findRequiredViewAsType(source, R.id.law_library_search_icon, "field 'lawLibrarySearchIcon'", RelativeLayout.class);
    // The search edit text, button and back icon belong to the lawLibrarySearchll container.
    target.lawLibrarySearchedt = Utils.findRequiredViewAsType(source, R.id.law_library_searchedt, "field 'lawLibrarySearchedt'", EditText.class);
    target.lawLibrarySearchbtn = Utils.findRequiredViewAsType(source, R.id.law_library_searchbtn, "field 'lawLibrarySearchbtn'", TextView.class);
    target.lawLibrarySearchll = Utils.findRequiredViewAsType(source, R.id.law_library_searchll, "field 'lawLibrarySearchll'", LinearLayout.class);
  }

  /**
   * Nulls every field it set, in the same order as the constructor. Throws IllegalStateException
   * if called again after the bindings are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LawLibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail at the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.mChosenLawCate = null;
    target.delimiter = null;
    target.mChosenLawType = null;
    target.lawLibraryUnfoldedIcon = null;
    target.law_library_searchback = null;
    target.lawLibraryUnfoldedView = null;
    target.lawLibraryExpandView = null;
    target.mLawCateView = null;
    target.mLawTypeView = null;
    target.lawListView = null;
    target.mJianxunSmallIcon = null;
    target.mChosenLawAreaProvince = null;
    target.lawAreaDelimiter = null;
    target.mChosenLawAreaCity = null;
    target.mLawAreaChooser = null;
    target.lawLibraryHeaderLeft = null;
    target.lawLibraryTitle = null;
    target.lawLibrarySearchIcon = null;
    target.lawLibrarySearchedt = null;
    target.lawLibrarySearchbtn = null;
    target.lawLibrarySearchll = null;
  }
}
