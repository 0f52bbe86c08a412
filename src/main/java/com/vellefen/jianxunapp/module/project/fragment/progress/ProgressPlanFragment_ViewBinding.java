/*
 * Binds ProgressPlanFragment's three radio buttons, radio group and recycler view from the given
 * root view into its fields, and clears those fields on unbind. Every lookup is required, so a
 * layout lacking any of the five ids fails at bind time; unbind may run once, and a second call
 * throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;

public class ProgressPlanFragment_ViewBinding implements Unbinder {
    private ProgressPlanFragment target;

    @UiThread
    public ProgressPlanFragment_ViewBinding(ProgressPlanFragment target, View source) {
        this.target = target;

        target.radioAll = Utils.findRequiredViewAsType(source, R.id.radio_all, "field 'radioAll'", RadioButton.class);
        target.radioSp = Utils.findRequiredViewAsType(source, R.id.radio_sp, "field 'radioSp'", RadioButton.class);
        target.radioCo = Utils.findRequiredViewAsType(source, R.id.radio_co, "field 'radioCo'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", VerticalRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressPlanFragment target = this.target;
        // A null target marks an instance that has already been unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioAll = null;
        target.radioSp = null;
        target.radioCo = null;
        target.radioGroup = null;
        target.recyclerView = null;
    }
}
