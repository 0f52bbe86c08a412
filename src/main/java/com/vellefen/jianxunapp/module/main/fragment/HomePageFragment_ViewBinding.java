/*
 * Connects HomePageFragment's annotated fields to views in its layout and routes clicks on the
 * project row, chat icon and menu icon to onViewClicked. Clicks go through a debouncing listener.
 * The three clickable views are kept so that unbind can remove their listeners later.
 */
package com.vellefen.jianxunapp.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

/**
 * Holds the fragment between construction and unbind; a null target marks the bindings as already
 * cleared.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  private View llyProjectView;
  private View ivChatView;
  private View ivOrganizeMenuView;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so the layout must contain all five views.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_project, "field 'llyProject' and method 'onViewClicked'");
    target.llyProject = Utils.castView(view, R.id.lly_project, "field 'llyProject'", LinearLayout.class);
    llyProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_organize_menu, "field 'ivOrganizeMenu' and method 'onViewClicked'");
    target.ivOrganizeMenu = Utils.castView(view, R.id.iv_organize_menu, "field 'ivOrganizeMenu'", ImageView.class);
    ivOrganizeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", VerticalRecycleView.class);
  }

  /**
   * Clears the fragment's view fields and detaches the three click listeners. A second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectName = null;
    target.llyProject = null;
    target.ivChat = null;
    target.ivOrganizeMenu = null;
    target.recycleView = null;

    llyProjectView.setOnClickListener(null);
    llyProjectView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    ivOrganizeMenuView.setOnClickListener(null);
    ivOrganizeMenuView = null;
  }
}
