package com.vellefen.jianxunapp.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.CustomViewPager;
import com.vellefen.jianxunapp.common.widget.tablayout.SegmentTabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        target.newsSt = Utils.findRequiredViewAsType(source, R.id.news_st, "field 'newsSt'", SegmentTabLayout.class );
        target.news_red = Utils.findRequiredViewAsType(source, R.id.news_red, "field 'news_red'", TextView.class );
        target.newsVp = Utils.findRequiredViewAsType(source, R.id.news_vp, "field 'newsVp'", CustomViewPager.class );
        target.sys_red = Utils.findRequiredViewAsType(source, R.id.news_undo_red, "field 'sys_red'", TextView.class );
        target.iv_constracts = Utils.findRequiredViewAsType(source, R.id.iv_constracts, "field 'iv_constracts'", ImageView.class );
        }

    @Override
    @CallSuper
    public void unbind() {
    NewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsSt = null;
        target.news_red = null;
        target.newsVp = null;
        target.sys_red = null;
        target.iv_constracts = null;

        }
}
