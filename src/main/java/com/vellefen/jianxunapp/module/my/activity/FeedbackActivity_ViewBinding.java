/*
 * Finds the feedback screen's text box and send button in a root view and stores them in the
 * activity's fields, then nulls them in unbind. The one-argument constructor searches the window's
 * decor view. A second unbind throws.
 */
package com.vellefen.jianxunapp.module.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the whole window as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.edtFb = Utils.findRequiredViewAsType(source, R.id.edt_fb, "field 'edtFb'", EditText.class);
    // Fails with an error naming the field if the id is missing or the view is not a TextView.
    target.tvFbCommit = Utils.findRequiredViewAsType(source, R.id.tv_fb_commit, "field 'tvFbCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFb = null;
    target.tvFbCommit = null;
  }
}
