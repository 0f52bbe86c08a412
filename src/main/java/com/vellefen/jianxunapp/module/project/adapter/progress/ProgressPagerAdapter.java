/*
 * Pages through a given list of fragments, taking each page title by position from a fixed
 * two-entry array.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 项目--进度：影像进度、进度计划两页
 */
public class ProgressPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Titles are indexed by position. A position of 2 or more throws
     * ArrayIndexOutOfBoundsException, so the fragment list should hold at most two entries.
     */
    private String[] tabTitle = new String[]{"影像进度", "进度计划"};

    private List<Fragment> fragments;

    public ProgressPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }
}
