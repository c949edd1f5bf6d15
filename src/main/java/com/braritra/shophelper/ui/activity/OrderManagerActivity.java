/*
 * Builds a ViewPager with one OrderListFragment per entry of FILTERS, labelled by
 * Common.getOrderState, and links it to a scrollable TabLayout. currentItem is read in
 * handleIntent and used only at the end of initializeViews, so handleIntent has to run first for
 * the starting tab to apply.
 */
package com.braritra.shophelper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.CommonFragmentAdapter;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.fragment.OrderListFragment;
import com.braritra.shophelper.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理：每个 Common.OrderState 筛选一个 tab，打开时停在 intent 的 currentItem 上
 */
public class OrderManagerActivity extends BaseToolbarActivity {

    /**
     * Intent extra key holding the index into FILTERS of the tab to show first.
     */
    public static final String ARG_CURRENT_ITEM = "currentItem";

    /**
     * Tab order. Index 2 is the unprocessed (待备货) tab that HomeFragment opens.
     */
    private static final int[] FILTERS = {Common.OrderState.ALL_ORDER, Common.OrderState.WAIT_PAID,
            Common.OrderState.WAIT_STOCK, Common.OrderState.WAIT_DELIVER, Common.OrderState.WAIT_RECEIVE,
            Common.OrderState.AFTER_SALE};

    @BindView(R.id.orderTabLayout)
    TabLayout orderTabLayout;
    @BindView(R.id.orderViewPager)
    ViewPager orderViewPager;

    /**
     * Stays 0, the all-orders tab, when the intent or the extra is absent.
     */
    private int currentItem;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_ordermanager;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_order_manager;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            currentItem = intent.getIntExtra(ARG_CURRENT_ITEM, 0);
        }
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        // Fragments and titles are filled in the same loop, so index i in each refers to
        // FILTERS[i].
        String[] titles = new String[FILTERS.length];
        for (int i = 0; i < FILTERS.length; i++) {
            fragments.add(OrderListFragment.newInstance(FILTERS[i]));
            titles[i] = Common.getOrderState(FILTERS[i]);
        }
        // A limit of FILTERS.length - 1, which is 5 for six tabs, keeps every page alive, so
        // switching tabs does not recreate the order lists.
        orderViewPager.setOffscreenPageLimit(FILTERS.length - 1);
        orderViewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments, this, titles));
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set first.
        orderTabLayout.setupWithViewPager(orderViewPager);
        orderTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Selected last, after the tabs exist, so the tab strip highlights the same page.
        orderViewPager.setCurrentItem(currentItem);
    }
}
