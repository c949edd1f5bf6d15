/*
 * Shows the user's messages as two tabs, one page of unread and one of read messages, each a
 * MessageListFragment built with its own state type.
 */
package com.braritra.shophelper.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.MessageStatusFragmentAdapter;
import com.braritra.shophelper.ui.BaseToolbarFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseToolbarFragment {

    @BindView(R.id.messageTabLayout)
    TabLayout messageTabLayout;
    @BindView(R.id.messageViewPager)
    ViewPager messageViewPager;
    /**
     * State types handed to MessageListFragment.newInstance; their order in fragmentList below
     * fixes the tab order, with unread first.
     */
    private static final int UNREAD_TYPE = 0;
    private static final int READ_TYPE = 1;
    MessageStatusFragmentAdapter messageStatusAdapter;

    @Override
    public int provideLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    public int provideToolbarTitle() {
        return R.string.title_my_message;
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {   //进行一些初始化的操作
        //初始化ViewPager+TabLayout
        //MessageListFragment用来显示未读信息列表和已读消息列表
        MessageListFragment unReadMessage = MessageListFragment.newInstance(UNREAD_TYPE);
        MessageListFragment readMessage = MessageListFragment.newInstance(READ_TYPE);
        messageTabLayout.setTabMode(TabLayout.MODE_FIXED);  //设置tab均分统一的布局
        //Fragment集合
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(unReadMessage);
        fragmentList.add(readMessage);
        // The child fragment manager keeps the two pages nested in this fragment's lifecycle.
        messageStatusAdapter = new MessageStatusFragmentAdapter(getChildFragmentManager(),fragmentList);
        //设置adapter
        messageViewPager.setAdapter(messageStatusAdapter);
        // Must follow setAdapter, because setupWithViewPager builds one tab per page from the
        // pager's current adapter, using its page titles.
        messageTabLayout.setupWithViewPager(messageViewPager); //与viewPager建立链接

    }
}
