package com.vellefen.jianxunapp.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.NoScrollViewPager;
import com.vellefen.jianxunapp.common.widget.tablayout.SlidingTabLayout;

    public class ProgressFragment_ViewBinding implements Unbinder {
      private ProgressFragment target;

        private View csOrganizeOrgView;
        private View fcnAddView;

        @UiThread
        public ProgressFragment_ViewBinding(final ProgressFragment target, View source) {
            this.target = target;

            View view;
            view = Utils.findRequiredView(source, R.id.cs_organize_org, "field 'csOrganizeOrg' and method 'onViewClicked'" );
            target.csOrganizeOrg = Utils.castView(view, R.id.cs_organize_org, "field 'csOrganizeOrg'", TextView.class );
            csOrganizeOrgView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.fnVp = Utils.findRequiredViewAsType(source, R.id.fn_vp, "field 'fnVp'", NoScrollViewPager.class );
            target.fnSt = Utils.findRequiredViewAsType(source, R.id.fn_st, "field 'fnSt'", SlidingTabLayout.class );
            view = Utils.findRequiredView(source, R.id.fcn_add, "field 'fcnAdd' and method 'onViewClicked'" );
            target.fcnAdd = Utils.castView(view, R.id.fcn_add, "field 'fcnAdd'", ImageView.class );
            fcnAddView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class );
            target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class );
        }

    @Override
    @CallSuper
    public void unbind() {
    ProgressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.csOrganizeOrg = null;
        target.fnVp = null;
        target.fnSt = null;
        target.fcnAdd = null;
        target.tvTotalCount = null;
        target.progressBar = null;

        csOrganizeOrgView.setOnClickListener(null);
        csOrganizeOrgView = null;

        fcnAddView.setOnClickListener(null);
        fcnAddView = null;

        }
    }
