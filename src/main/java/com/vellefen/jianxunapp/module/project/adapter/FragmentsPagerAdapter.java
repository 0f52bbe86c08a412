/*
 * Gives a ViewPager its pages from a fixed fragment list and its tab titles from a parallel title
 * list. Both lists are indexed by the same position.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentsPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private List<String> tabTitle;

    public FragmentsPagerAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> tabTitle) {
        super(fm);
        this.mFragments = mFragments;
        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so mFragments needs at least as many entries as
        // tabTitle, or getItem fails on the extra positions.
        return tabTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle.get(position);
    }
}
