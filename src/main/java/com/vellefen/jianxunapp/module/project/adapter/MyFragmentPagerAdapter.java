/*
 * Pages a fixed list of fragments in a ViewPager-style host and gives each page the title at the
 * same index in a parallel array. It extends FragmentStatePagerAdapter but overrides restoreState
 * with an empty body, so saved fragment state is never restored. The destroy and instantiate
 * overrides only delegate to the superclass.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragList;
    /**
     * Read by index alongside fragList, so it must have at least as many entries as there are
     * fragments.
     */
    private String[] titleList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragList,
                                  String[] titleList) {
        super(fm);
        this.fragList = fragList;
        this.titleList= titleList;
    }

    @Override
    public Fragment getItem(int i) {
        // The same Fragment instance from the list is returned each time, and the superclass
        // decides when to call this.
        return fragList.get(i);
    }

    @Override
    public int getCount() {
        return fragList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException if titleList is shorter than fragList.
        return titleList[position];
    }

    //不恢复已保存的fragment状态
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
