/*
 * Binds the add text view and template RecyclerView of a JournalSetActivity and nulls them again
 * on unbind. A second unbind call throws.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class JournalSetActivity_ViewBinding implements Unbinder {
  private JournalSetActivity target;

  @UiThread
  public JournalSetActivity_ViewBinding(JournalSetActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalSetActivity_ViewBinding(JournalSetActivity target, View source) {
    this.target = target;

    target.jnsAdd = Utils.findRequiredViewAsType(source, R.id.jns_add, "field 'jnsAdd'", TextView.class);
    target.jnsRv = Utils.findRequiredViewAsType(source, R.id.jns_rv, "field 'jnsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalSetActivity target = this.target;
    // The null check makes repeated unbinds an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jnsAdd = null;
    target.jnsRv = null;
  }
}
