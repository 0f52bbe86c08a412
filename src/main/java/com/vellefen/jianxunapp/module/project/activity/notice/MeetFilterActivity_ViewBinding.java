/*
 * Wires MeetFilterActivity's annotated fields and its click handler to views found under a root
 * view, and undoes that wiring on unbind. The one-argument constructor uses the window's decor
 * view as the root, so it only works after setContentView. findRequiredViewAsType throws an
 * exception naming the field when an id is missing or the view has the wrong type.
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class MeetFilterActivity_ViewBinding implements Unbinder {
  private MeetFilterActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from the two time fields.
   */
  private View mfStarttimeView;
  private View mfEndtimeView;

  @UiThread
  public MeetFilterActivity_ViewBinding(MeetFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetFilterActivity_ViewBinding(final MeetFilterActivity target, View source) {
    this.target = target;

    View view;
    // The plain inputs and the checkboxes are only looked up; the two time fields also get click
    // listeners.
    target.mfMember = Utils.findRequiredViewAsType(source, R.id.mf_member, "field 'mfMember'", EditText.class);
    target.mfHolder = Utils.findRequiredViewAsType(source, R.id.mf_holder, "field 'mfHolder'", EditText.class);
    target.mfMeetname = Utils.findRequiredViewAsType(source, R.id.mf_meetname, "field 'mfMeetname'", EditText.class);
    target.mfAddress = Utils.findRequiredViewAsType(source, R.id.mf_address, "field 'mfAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mf_starttime, "field 'mfStarttime' and method 'onViewClicked'");
    target.mfStarttime = Utils.castView(view, R.id.mf_starttime, "field 'mfStarttime'", EditText.class);
    mfStarttimeView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // opens the picker once. Both time fields route to the same onViewClicked, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mf_endtime, "field 'mfEndtime' and method 'onViewClicked'");
    target.mfEndtime = Utils.castView(view, R.id.mf_endtime, "field 'mfEndtime'", EditText.class);
    mfEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mfAllup = Utils.findRequiredViewAsType(source, R.id.mf_allup, "field 'mfAllup'", CheckBox.class);
    target.mfIsmy = Utils.findRequiredViewAsType(source, R.id.mf_ismy, "field 'mfIsmy'", CheckBox.class);
    target.mfNomy = Utils.findRequiredViewAsType(source, R.id.mf_nomy, "field 'mfNomy'", CheckBox.class);
    target.mfAllin = Utils.findRequiredViewAsType(source, R.id.mf_allin, "field 'mfAllin'", CheckBox.class);
    target.mfMyin = Utils.findRequiredViewAsType(source, R.id.mf_myin, "field 'mfMyin'", CheckBox.class);
    target.mfNextone = Utils.findRequiredViewAsType(source, R.id.mf_nextone, "field 'mfNextone'", CheckBox.class);
    target.mfNexttwo = Utils.findRequiredViewAsType(source, R.id.mf_nexttwo, "field 'mfNexttwo'", CheckBox.class);
  }

  /**
   * Nulls every bound field and clears the two click listeners. target is nulled first, so a
   * second call throws IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeetFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mfMember = null;
    target.mfHolder = null;
    target.mfMeetname = null;
    target.mfAddress = null;
    target.mfStarttime = null;
    target.mfEndtime = null;
    target.mfAllup = null;
    target.mfIsmy = null;
    target.mfNomy = null;
    target.mfAllin = null;
    target.mfMyin = null;
    target.mfNextone = null;
    target.mfNexttwo = null;

    mfStarttimeView.setOnClickListener(null);
    mfStarttimeView = null;
    mfEndtimeView.setOnClickListener(null);
    mfEndtimeView = null;
  }
}
