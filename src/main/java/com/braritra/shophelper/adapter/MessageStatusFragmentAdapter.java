package com.braritra.shophelper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 消息页的 ViewPager 适配器：第 0 页未读，第 1 页已读
 */
public class MessageStatusFragmentAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"未读消息", "已读消息"};

    private List<Fragment> fragments;

    public MessageStatusFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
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
        return TITLES[position];
    }
}
