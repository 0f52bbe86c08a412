package com.vellefen.jianxunapp.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.CircleView;

    public class MyFragment_ViewBinding implements Unbinder {
      private MyFragment target;

        private View llMyDetilView;
        private View llMyLoveView;
        private View llMyFeedbackView;
        private View llMySettingView;
        private View llMyHelpView;

        @UiThread
        public MyFragment_ViewBinding(final MyFragment target, View source) {
            this.target = target;

            View view;
            target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'ivMyAvatar'", CircleView.class );
            target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class );
            view = Utils.findRequiredView(source, R.id.ll_my_detil, "method 'onViewClicked'" );
            llMyDetilView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = Utils.findRequiredView(source, R.id.ll_my_love, "method 'onViewClicked'" );
            llMyLoveView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = Utils.findRequiredView(source, R.id.ll_my_feedback, "method 'onViewClicked'" );
            llMyFeedbackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = Utils.findRequiredView(source, R.id.ll_my_setting, "method 'onViewClicked'" );
            llMySettingView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = Utils.findRequiredView(source, R.id.ll_my_help, "method 'onViewClicked'" );
            llMyHelpView = view;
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
    MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMyAvatar = null;
        target.tvMyName = null;

        llMyDetilView.setOnClickListener(null);
        llMyDetilView = null;

        llMyLoveView.setOnClickListener(null);
        llMyLoveView = null;

        llMyFeedbackView.setOnClickListener(null);
        llMyFeedbackView = null;

        llMySettingView.setOnClickListener(null);
        llMySettingView = null;

        llMyHelpView.setOnClickListener(null);
        llMyHelpView = null;

        }
    }
