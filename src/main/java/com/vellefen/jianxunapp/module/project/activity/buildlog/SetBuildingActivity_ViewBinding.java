/*
 * Butter Knife binding for SetBuildingActivity. The constructor looks up each annotated view id in
 * a source view and assigns it to the activity's package-visible field. unbind nulls those fields
 * so the activity no longer holds them, and each binding can be cleared once.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.NoScrollListView;

public class SetBuildingActivity_ViewBinding implements Unbinder {
  private SetBuildingActivity target;

  @UiThread
  public SetBuildingActivity_ViewBinding(SetBuildingActivity target) {
    // Uses the window's decor view as the search root. This is why ButterKnife.bind in onCreate
    // must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBuildingActivity_ViewBinding(SetBuildingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name is the description used in that error.
    target.setbuildAdditem = Utils.findRequiredViewAsType(source, R.id.setbuild_additem, "field 'setbuildAdditem'", ImageView.class);
    target.setbuildItemlv = Utils.findRequiredViewAsType(source, R.id.setbuild_itemlv, "field 'setbuildItemlv'", NoScrollListView.class);
    target.setbuildAddgroup = Utils.findRequiredViewAsType(source, R.id.setbuild_addgroup, "field 'setbuildAddgroup'", ImageView.class);
    target.setbuildGrouplv = Utils.findRequiredViewAsType(source, R.id.setbuild_grouplv, "field 'setbuildGrouplv'", NoScrollListView.class);
    target.setbuildTime = Utils.findRequiredViewAsType(source, R.id.setbuild_time, "field 'setbuildTime'", EditText.class);
    target.setbuildOrglist = Utils.findRequiredViewAsType(source, R.id.setbuild_orglist, "field 'setbuildOrglist'", NoScrollListView.class);
    target.setbuildCommit = Utils.findRequiredViewAsType(source, R.id.setbuild_commit, "field 'setbuildCommit'", Button.class);
    target.setbuildName = Utils.findRequiredViewAsType(source, R.id.setbuild_name, "field 'setbuildName'", EditText.class);
    target.setbuildDanwei = Utils.findRequiredViewAsType(source, R.id.setbuild_danwei, "field 'setbuildDanwei'", EditText.class);
    target.setbuildShigong = Utils.findRequiredViewAsType(source, R.id.setbuild_shigong, "field 'setbuildShigong'", EditText.class);
    target.setbuildChargeman = Utils.findRequiredViewAsType(source, R.id.setbuild_chargeman, "field 'setbuildChargeman'", TextView.class);
    target.setbuildBuildll = Utils.findRequiredViewAsType(source, R.id.setbuild_buildll, "field 'setbuildBuildll'", LinearLayout.class);
    target.setbuildCityll = Utils.findRequiredViewAsType(source, R.id.setbuild_cityll, "field 'setbuildCityll'", LinearLayout.class);
  }

  /**
   * The target is cleared before the fields, and a second call finds it null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetBuildingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setbuildAdditem = null;
    target.setbuildItemlv = null;
    target.setbuildAddgroup = null;
    target.setbuildGrouplv = null;
    target.setbuildTime = null;
    target.setbuildOrglist = null;
    target.setbuildCommit = null;
    target.setbuildName = null;
    target.setbuildDanwei = null;
    target.setbuildShigong = null;
    target.setbuildChargeman = null;
    target.setbuildBuildll = null;
    target.setbuildCityll = null;
  }
}
