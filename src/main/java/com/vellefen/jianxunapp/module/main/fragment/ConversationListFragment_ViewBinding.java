/*
 * Connects four views of a ConversationListFragment layout to the fragment's fields and clears
 * them again on unbind. The constructor looks up each view by id in source and fails if a view is
 * absent or of another type. unbind may run only once per binding.
 */
package com.vellefen.jianxunapp.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.vellefen.jianxunapp.R;

public class ConversationListFragment_ViewBinding implements Unbinder {
  private ConversationListFragment target;

  @UiThread
  public ConversationListFragment_ViewBinding(ConversationListFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or has the
    // wrong type.
    target.ivConversationlist = Utils.findRequiredViewAsType(source, R.id.iv_conversationlist, "field 'ivConversationlist'", SwipeMenuListView.class);
    target.tvConversationlistTitle = Utils.findRequiredViewAsType(source, R.id.tv_conversationlist_title, "field 'tvConversationlistTitle'", TextView.class);
    target.ivConversationlistSearch = Utils.findRequiredViewAsType(source, R.id.iv_conversationlist_search, "field 'ivConversationlistSearch'", ImageView.class);
    target.iv_conversationlist_sys = Utils.findRequiredViewAsType(source, R.id.iv_conversationlist_sys, "field 'iv_conversationlist_sys'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivConversationlist = null;
    target.tvConversationlistTitle = null;
    target.ivConversationlistSearch = null;
    target.iv_conversationlist_sys = null;
  }
}
