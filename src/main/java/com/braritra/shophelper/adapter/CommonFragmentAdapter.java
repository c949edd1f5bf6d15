/*
 * Serves a fixed set of pages to a ViewPager. getItem and getCount read the fragments list, and
 * getPageTitle reads titles at the same index, so titles needs at least as many entries as there
 * are fragments. If it has fewer, the title lookup throws ArrayIndexOutOfBoundsException.
 */
package com.braritra.shophelper.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 适配器：fragments 与 titles 按下标对应
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is stored by reference. Later changes the caller makes to it change which
     * pages this adapter reports.
     */
    private List<Fragment> fragments;
    private String[] titles;

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments, Context context, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        return titles[position];
    }
}
