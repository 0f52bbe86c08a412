/*
 * Finds the help screen's two RecyclerViews in a root view and assigns them to the activity's
 * fields, then nulls them in unbind. The one-argument constructor searches the window's decor
 * view. Unbinding a second time throws.
 */
package com.vellefen.jianxunapp.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // Throws with the field's name if the view is missing or not a RecyclerView.
    target.helpPreduct = Utils.findRequiredViewAsType(source, R.id.help_preduct, "field 'helpPreduct'", RecyclerView.class);
    target.helpFaq = Utils.findRequiredViewAsType(source, R.id.help_faq, "field 'helpFaq'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Stops a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpPreduct = null;
    target.helpFaq = null;
  }
}
