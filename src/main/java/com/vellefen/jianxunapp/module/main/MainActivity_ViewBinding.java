/*
 * Looks up six views by ID inside a source view and stores them in MainActivity's fields. It then
 * puts a debouncing click listener on four more views, and each listener passes the clicked view
 * to target.onViewClicked. The one-argument constructor uses the activity window's decor view as
 * the source. The four clickable views are kept in fields so that unbind can detach their
 * listeners. unbind can run only once, because it clears target first and a second call sees null
 * and throws.
 */
package com.vellefen.jianxunapp.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

/**
 * Holds the bound activity until unbind so that the bindings can be undone later.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value is what marks the bindings as already released.
     */
    private MainActivity target;

    /**
     * These four fields keep the views that carry click listeners, so unbind can remove the
     * listeners without looking the views up again.
     */
    private View view2131296991;
    private View view2131296993;
    private View view2131296990;
    private View view2131296992;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Using the decor view as the root lets the ID lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception if the ID is missing or the view has a
        // different type; the quoted text names the field in that error.
        target.rgTabs = Utils.findRequiredViewAsType(source, R.id.rg_tabs, "field 'rgTabs'", RadioGroup.class);
        target.rbProject = Utils.findRequiredViewAsType(source, R.id.rb_project, "field 'rbProject'", RadioButton.class);
        target.rbLawlib = Utils.findRequiredViewAsType(source, R.id.rb_lawlib, "field 'rbLawlib'", RadioButton.class);
        target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
        target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", RadioButton.class);
        target.main_red = Utils.findRequiredViewAsType(source, R.id.main_red, "field 'main_red'", TextView.class);
        // The local view variable is reused for each clickable view before being stored in its own
        // field.
        view = Utils.findRequiredView(source, R.id.main_msg, "method 'onViewClicked'");
        view2131296991 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views share this handler, so onViewClicked has to tell them apart by
                // the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_pro, "method 'onViewClicked'");
        view2131296993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_lib, "method 'onViewClicked'");
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_my, "method 'onViewClicked'");
        view2131296992 = view;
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
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the other fields means a repeated call fails at the guard above
        // and does nothing else.
        this.target = null;


        target.rgTabs = null;
        target.rbProject = null;
        target.rbLawlib = null;
        target.rbPersonal = null;
        target.rbMessage = null;
        target.main_red = null;

        // Removing the listener drops the anonymous listener, which holds a reference to the
        // activity.
        view2131296991.setOnClickListener(null);
        view2131296991 = null;
        view2131296993.setOnClickListener(null);
        view2131296993 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131296992.setOnClickListener(null);
        view2131296992 = null;
    }
}
