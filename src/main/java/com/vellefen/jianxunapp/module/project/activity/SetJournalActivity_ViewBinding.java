/*
 * Assigns SetJournalActivity's ListView field from the activity's decor view or from a given root.
 * unbind clears that field and the stored target, and throws IllegalStateException if bindings
 * were already cleared.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class SetJournalActivity_ViewBinding implements Unbinder {
    private SetJournalActivity target;

    @UiThread
    public SetJournalActivity_ViewBinding(SetJournalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetJournalActivity_ViewBinding(SetJournalActivity target, View source) {
        this.target = target;

        // Fails with an error naming lvSetjournal if the layout lacks lv_setjournal.
        target.lvSetjournal = Utils.findRequiredViewAsType(source, R.id.lv_setjournal, "field 'lvSetjournal'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetJournalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvSetjournal = null;
    }
}
