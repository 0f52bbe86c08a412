/*
 * Connects AddNoticeActivity's view fields to the widgets in its layout and sends five clickable
 * views to the activity's onViewClicked. The constructor fills every field and keeps the clickable
 * views. unbind later clears the fields and detaches those listeners. The binding must be built
 * after the content view is set and released at most once.
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class AddNoticeActivity_ViewBinding implements Unbinder {
  private AddNoticeActivity target;

  /**
   * The raw clickable views are kept only so unbind can remove their listeners. The target fields
   * are nulled before that happens.
   */
  private View aemHostView;

  private View aemInView;

  private View aemOutView;

  private View aemStartimeView;

  private View aemEndtimeView;

  @UiThread
  public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
    // Uses the window's decor view as the root that is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNoticeActivity_ViewBinding(final AddNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type. A layout change therefore fails at bind time, not later with a null field.
    target.aemName = Utils.findRequiredViewAsType(source, R.id.aem_name, "field 'aemName'", EditText.class);
    target.aemAddress = Utils.findRequiredViewAsType(source, R.id.aem_address, "field 'aemAddress'", EditText.class);
    // Looked up as a plain View first because the same instance is cast into the field and also
    // gets a click listener. The description string names both uses in the error message.
    view = Utils.findRequiredView(source, R.id.aem_host, "field 'aemHost' and method 'onViewClicked'");
    target.aemHost = Utils.castView(view, R.id.aem_host, "field 'aemHost'", TextView.class);
    aemHostView = view;
    // The debouncing listener drops rapid repeat clicks. Every clickable view calls the same
    // target.onViewClicked(v), which tells them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.aem_hostname = Utils.findRequiredViewAsType(source, R.id.aem_hostname, "field 'aem_hostname'", RecyclerView.class);
    target.aemContent = Utils.findRequiredViewAsType(source, R.id.aem_content, "field 'aemContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aem_in, "field 'aemIn' and method 'onViewClicked'");
    target.aemIn = Utils.castView(view, R.id.aem_in, "field 'aemIn'", TextView.class);
    aemInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aem_out, "field 'aemOut' and method 'onViewClicked'");
    target.aemOut = Utils.castView(view, R.id.aem_out, "field 'aemOut'", TextView.class);
    aemOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.aemRv = Utils.findRequiredViewAsType(source, R.id.aem_rv, "field 'aemRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.aem_startime, "field 'aemStartime' and method 'onViewClicked'");
    target.aemStartime = Utils.castView(view, R.id.aem_startime, "field 'aemStartime'", EditText.class);
    aemStartimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aem_endtime, "field 'aemEndtime' and method 'onViewClicked'");
    target.aemEndtime = Utils.castView(view, R.id.aem_endtime, "field 'aemEndtime'", EditText.class);
    aemEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.aemOutrv = Utils.findRequiredViewAsType(source, R.id.aem_outrv, "field 'aemOutrv'", RecyclerView.class);
    target.aem_msgrl = Utils.findRequiredViewAsType(source, R.id.aem_msgrl, "field 'aem_msgrl'", RelativeLayout.class);
    target.aem_msgname = Utils.findRequiredViewAsType(source, R.id.aem_msgname, "field 'aem_msgname'", TextView.class);
    target.aem_msgtime = Utils.findRequiredViewAsType(source, R.id.aem_msgtime, "field 'aem_msgtime'", TextView.class);
    target.aemAttachtv = Utils.findRequiredViewAsType(source, R.id.aem_attachtv, "field 'aemAttachtv'", TextView.class);
    target.aemAttach = Utils.findRequiredViewAsType(source, R.id.aem_attach, "field 'aemAttach'", RecyclerView.class);
    target.aemAttachll = Utils.findRequiredViewAsType(source, R.id.aem_attachll, "field 'aemAttachll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoticeActivity target = this.target;
    // A second unbind call fails fast instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field reset, so a second call hits the check above even if
    // this one throws partway.
    this.target = null;

    target.aemName = null;
    target.aemAddress = null;
    target.aemHost = null;
    target.aem_hostname = null;
    target.aemContent = null;
    target.aemIn = null;
    target.aemOut = null;
    target.aemRv = null;
    target.aemStartime = null;
    target.aemEndtime = null;
    target.aemOutrv = null;
    target.aem_msgrl = null;
    target.aem_msgname = null;
    target.aem_msgtime = null;
    target.aemAttachtv = null;
    target.aemAttach = null;
    target.aemAttachll = null;

    // The anonymous listeners capture the final target. Detaching them means the views no longer
    // keep the activity reachable after unbind.
    aemHostView.setOnClickListener(null);
    aemHostView = null;
    aemInView.setOnClickListener(null);
    aemInView = null;
    aemOutView.setOnClickListener(null);
    aemOutView = null;
    aemStartimeView.setOnClickListener(null);
    aemStartimeView = null;
    aemEndtimeView.setOnClickListener(null);
    aemEndtimeView = null;
  }
}
