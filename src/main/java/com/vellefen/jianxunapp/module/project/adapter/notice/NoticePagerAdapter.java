/*
 * Supplies the two tabs of the notice screen, current notices and history, with their titles. Each
 * tab is a fragment that is built only when it is first requested.
 */
package com.vellefen.jianxunapp.module.project.adapter.notice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.vellefen.jianxunapp.module.project.fragment.CurrentNoticeFragment;
import com.vellefen.jianxunapp.module.project.fragment.HistoryNoticeFragment;

public class NoticePagerAdapter extends FragmentStatePagerAdapter {
    private String[] tabTitle=new String[]{"当前通知","历史记录"};

    private CurrentNoticeFragment firstFragment;
    private HistoryNoticeFragment secondFragment;

    public NoticePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Fragments are built lazily and cached in fields, so repeated calls for the same index return
     * the same instance. An index above 1 returns null.
     */
    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            if (firstFragment == null) {
                firstFragment = new CurrentNoticeFragment();
            }
            return firstFragment;
        } else if (i == 1) {
            if (secondFragment == null) {
                secondFragment = new HistoryNoticeFragment();
            }
            return secondFragment;
        } else {
            return null;
        }
    }


    @Override
    public int getCount() {
        // The tab count comes from tabTitle, so adding a title also needs a matching branch in
        // getItem.
        return tabTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }
}
