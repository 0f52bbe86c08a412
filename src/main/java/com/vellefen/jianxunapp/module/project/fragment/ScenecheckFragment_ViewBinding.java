/*
 * Connects each of ScenecheckFragment's twelve bound view fields to the view with the matching id
 * in the fragment's layout, and sets them all back to null on unbind. The fragment's code can use
 * these fields only between construction of this binding and its unbind call.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

/**
 * One instance serves one fragment view; after unbind it cannot be used again.
 */
public class ScenecheckFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ScenecheckFragment target;

  @UiThread
  public ScenecheckFragment_ViewBinding(ScenecheckFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails with an exception naming the field when the id
    // is missing or the view has another type, so a layout change that drops or retypes any of
    // these views fails here.
    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvScene'", RecyclerView.class);
    target.pbScene = Utils.findRequiredViewAsType(source, R.id.pb_scene, "field 'pbScene'", ProgressBar.class);
    target.tvSceneVol = Utils.findRequiredViewAsType(source, R.id.tv_scene_vol, "field 'tvSceneVol'", TextView.class);
    target.tvOrganizeName = Utils.findRequiredViewAsType(source, R.id.tv_organize_org, "field 'tvOrganizeName'", TextView.class);
    target.tvSceneUp = Utils.findRequiredViewAsType(source, R.id.tv_scene_up, "field 'tvSceneUp'", TextView.class);
    target.ivSceneAdd = Utils.findRequiredViewAsType(source, R.id.iv_scene_add, "field 'ivSceneAdd'", ImageView.class);
    target.iv_scene_up = Utils.findRequiredViewAsType(source, R.id.iv_scene_up, "field 'iv_scene_up'", ImageView.class);
    target.sfScene = Utils.findRequiredViewAsType(source, R.id.sf_scene, "field 'sfScene'", SwipeRefreshLayout.class);
    target.ll_scene_vol = Utils.findRequiredViewAsType(source, R.id.ll_scene_vol, "field 'll_scene_vol'", LinearLayout.class);
    target.actionScene = Utils.findRequiredViewAsType(source, R.id.action_scene, "field 'actionScene'", ImageView.class);
    target.all_scene = Utils.findRequiredViewAsType(source, R.id.all_scene, "field 'all_scene'", TextView.class);
    target.stay_scene = Utils.findRequiredViewAsType(source, R.id.stay_scene, "field 'stay_scene'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenecheckFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the fragment before clearing its fields, so the fragment no longer
    // holds views from the discarded layout.
    this.target = null;

    target.rvScene = null;
    target.pbScene = null;
    target.tvSceneVol = null;
    target.tvOrganizeName = null;
    target.tvSceneUp = null;
    target.ivSceneAdd = null;
    target.iv_scene_up = null;
    target.sfScene = null;
    target.ll_scene_vol = null;
    target.actionScene = null;
    target.all_scene = null;
    target.stay_scene = null;
  }
}
