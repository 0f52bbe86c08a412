package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

/**
 * Connects OneKeyCreateActivity's view fields to layout views by id and sends taps on the create
 * button to onViewClicked. unbind undoes both and clears the fields, and it may run once per
 * binding.
 */
public class OneKeyCreateActivity_ViewBinding implements Unbinder {
  private OneKeyCreateActivity target;

  private View tvCreateView;

  @UiThread
  public OneKeyCreateActivity_ViewBinding(OneKeyCreateActivity target) {
    // This constructor uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeyCreateActivity_ViewBinding(final OneKeyCreateActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws with this field description if the id is absent or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", VerticalRecycleView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", EditText.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    // The button is kept so that unbind can remove its click listener.
    tvCreateView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first is handled, which
    // keeps createPro from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeyCreateActivity target = this.target;
    // A second unbind fails here, because the target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvProjectName = null;
    target.tvContacts = null;
    target.tvCreate = null;

    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
  }
}
