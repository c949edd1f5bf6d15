/*
 * Passes a fixed two-title array and no Context to CommonFragmentAdapter. The fragments list
 * therefore must hold at most two pages, or getPageTitle goes past the array.
 */
package com.braritra.shophelper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 消息页的 ViewPager 适配器：第 0 页未读，第 1 页已读
 */
public class MessageStatusFragmentAdapter extends CommonFragmentAdapter {

    public MessageStatusFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null, new String[]{"未读消息", "已读消息"});
    }
}
