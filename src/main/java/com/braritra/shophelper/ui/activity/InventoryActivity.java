/*
 * Shows the inventory screen: a toolbar activity whose content area holds an
 * InventoryListFragment. The layout and title come from the two provide methods, and
 * initializeViews places a new list fragment into the container.
 */
package com.braritra.shophelper.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.fragment.InventoryListFragment;

public class InventoryActivity extends BaseToolbarActivity {


    @BindView(R.id.inventoryListContainer)
    FrameLayout inventoryListContainer;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_inventorymanager;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_repertoire;
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        InventoryListFragment inventoryFragment = new InventoryListFragment();
        // replace removes any fragment already in the container, so a restored fragment is swapped
        // for a fresh one when the activity is recreated; commit runs the change later on the main
        // thread, not at once.
        transaction.replace(R.id.inventoryListContainer, inventoryFragment);
        transaction.commit();
    }
}
