/*
 * Screen with two tabs of appointment lists, one for appointments in progress and one for history.
 * Each tab is an AppointmentListFragment created with a type code, 0 or 1. The fragments and
 * titles go into a shared adapter on a ViewPager, and the TabLayout then mirrors that pager.
 */
package com.braritra.shophelper.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.CommonFragmentAdapter;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.fragment.AppointmentListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约管理
 */
public class AppointmentActivity extends BaseToolbarActivity{

    /**
     * Type codes handed to AppointmentListFragment.newInstance; UNDONE_TYPE feeds the first tab
     * and DONE_TYPE the second.
     */
    private static final int UNDONE_TYPE = 0;
    private static final int DONE_TYPE = 1;

    @BindView(R.id.appointmentViewPager)
    ViewPager appointmentViewPager;
    @BindView(R.id.appointmentTabLayout)
    TabLayout appointmentTabLayout;

    CommonFragmentAdapter commonFragmentAdapter;

    /**
     * Ordered to match the fragments list: index 0 pairs with the undone fragment and index 1 with
     * the done one.
     */
    String[] tabTitles = new String[]{"在处理预约","历史预约"};

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_appointmentmanager;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_appointmentmanager;
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        AppointmentListFragment inProcessFragment = AppointmentListFragment.newInstance(UNDONE_TYPE);
        AppointmentListFragment historyFragment = AppointmentListFragment.newInstance(DONE_TYPE);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(inProcessFragment);
        fragments.add(historyFragment);

        commonFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(),fragments,this,tabTitles);
        appointmentViewPager.setAdapter(commonFragmentAdapter);
        // Called after setAdapter so the tabs can be built from the pager's adapter pages.
        appointmentTabLayout.setupWithViewPager(appointmentViewPager);
    }

}
