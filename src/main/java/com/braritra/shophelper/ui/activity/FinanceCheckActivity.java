/*
 * Shows the receipt record screen by hosting a FinanceCheckListFragment in the checkListContainer
 * view below the toolbar.
 */
package com.braritra.shophelper.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.fragment.FinanceCheckListFragment;

public class FinanceCheckActivity extends BaseToolbarActivity {

    @Override protected int provideContentViewId() {
        return R.layout.activity_finance_check;
    }

    @Override protected int provideToolbarTitle() {
        return R.string.title_receipt_record;
    }

    @Override public void loadData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        FinanceCheckListFragment financeCheckListFragment = new FinanceCheckListFragment();
        // add rather than replace, so each call to loadData puts another list fragment in the
        // container; commit schedules the transaction instead of running it at once.
        ft.add(R.id.checkListContainer, financeCheckListFragment);
        ft.commit();
    }
}
