/*
 * Shows two tab pages, linked and unlinked, by swapping two lazily created fragments inside one
 * container as the user picks a tab. Both onCreate and the tab listener route through
 * showFragment. showFragment uses the fragments array as the cache of pages already added.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.module.project.fragment.CorrelationedFragment;
import com.vellefen.jianxunapp.module.project.fragment.NoCorrelationFragment;

/**
 * 关联项目：已关联（我管理的组织所在的项目，可申请退出）和未关联（搜索项目并申请关联）两页
 */
public class CorrelationActivity extends BaseActivity {

    @BindView(R.id.tab_corr)
    TabLayout tabCorr;

    /**
     * Index matches the tab position: 0 is the linked page and 1 the unlinked one. A slot stays
     * null until its tab is first shown.
     */
    private Fragment[] fragments = new Fragment[2];

    public static void intoCorr(Context context) {
        Intent intent = new Intent(context, CorrelationActivity.class);
        // NEW_TASK allows starting this from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correlation);
        setTitleTxt("关联项目");
        tabCorr.addTab(tabCorr.newTab().setText("已关联"));
        tabCorr.addTab(tabCorr.newTab().setText("未关联"));
        // Only selection matters; reselecting the current tab leaves the shown page as it is.
        tabCorr.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab is already selected when the listener is attached, so no callback fires
        // for it and the first page is shown explicitly.
        showFragment(0);
    }

    /**
     * 切换显示的页面，页面第一次显示时创建
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every existing page first keeps at most one visible. Using hide and show keeps
        // each fragment's state instead of recreating it.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // For example, the first switch to tab 1 creates NoCorrelationFragment and adds it to
        // fl_corr; later switches only show it.
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new CorrelationedFragment() : new NoCorrelationFragment();
            transaction.add(R.id.fl_corr, fragments[index]);
        }
        transaction.show(fragments[index]);
        transaction.commit();
    }
}
