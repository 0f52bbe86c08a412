/*
 * Binds the four annotated views of OrgGrantActivity to its fields by id and clears them again on
 * unbind. Lookups go through findRequiredViewAsType, which fails for a missing or wrongly typed
 * view and uses the given field label in its error message.
 */
package com.vellefen.jianxunapp.module.project.activity.org;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.NoScrollListView;

public class OrgGrantActivity_ViewBinding implements Unbinder {
  private OrgGrantActivity target;

  @UiThread
  public OrgGrantActivity_ViewBinding(OrgGrantActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgGrantActivity_ViewBinding(OrgGrantActivity target, View source) {
    this.target = target;

    target.ogOrg = Utils.findRequiredViewAsType(source, R.id.og_org, "field 'ogOrg'", TextView.class);
    target.ogProname = Utils.findRequiredViewAsType(source, R.id.og_proname, "field 'ogProname'", TextView.class);
    target.ogLv = Utils.findRequiredViewAsType(source, R.id.og_lv, "field 'ogLv'", NoScrollListView.class);
    target.ogCommit = Utils.findRequiredViewAsType(source, R.id.og_commit, "field 'ogCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgGrantActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ogOrg = null;
    target.ogProname = null;
    target.ogLv = null;
    target.ogCommit = null;
  }
}
