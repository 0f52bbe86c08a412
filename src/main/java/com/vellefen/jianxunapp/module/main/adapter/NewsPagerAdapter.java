/*
 * Supplies the two pages of a tabbed pager: a conversation list at position 0 and a system notice
 * list at position 1, titled from tabTitle. The adapter keeps its own reference to each fragment.
 * getItem creates each one lazily, and instantiateItem overwrites the reference with the instance
 * the fragment manager actually attaches. getSysNewsFragment and reFresh then act on the live
 * pages.
 */
package com.vellefen.jianxunapp.module.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.vellefen.jianxunapp.module.main.fragment.ConversationListFragment;
import com.vellefen.jianxunapp.module.main.fragment.SysNewsFragment;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Its length fixes getCount at 2, so the pager only asks for positions 0 and 1 and the null
     * return in getItem is not reached.
     */
    private String[] tabTitle = {"消息", "待办"};
    private ConversationListFragment firstFragment;
    private SysNewsFragment secondFragment;

    public NewsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (firstFragment == null) {
                firstFragment = new ConversationListFragment();
            }
            return firstFragment;
        }
        if (position == 1) {
            if (secondFragment == null) {
                secondFragment = new SysNewsFragment();
            }
            return secondFragment;
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment it already holds, such as one restored from saved
        // state, without calling getItem, so the cached field is updated here to point at that
        // instance.
        Object item = super.instantiateItem(container, position);
        if (position == 0 && item instanceof ConversationListFragment) {
            firstFragment = (ConversationListFragment) item;
        } else if (position == 1 && item instanceof SysNewsFragment) {
            secondFragment = (SysNewsFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }

    public SysNewsFragment getSysNewsFragment() {
        return secondFragment;
    }

    /**
     * A page that has not been created yet is skipped, so calling this before the pager has laid
     * out its pages does nothing for that page.
     */
    public void reFresh() {
        if (firstFragment != null) {
            firstFragment.refresh();
        }
        if (secondFragment != null) {
            secondFragment.onResume();
        }
    }
}
