/*
 * Shows member lists in a layout chosen by the guider type that handleIntent reads from the
 * launching intent. initializeViews branches on that stored value, so it has to run after
 * handleIntent. On the tabbed path, two MemberListFragment pages go into a CommonFragmentAdapter,
 * and the TabLayout is then linked to the pager. On the other path, the tabs and pager are hidden
 * and one list is placed in memberContainer with a fragment transaction.
 */
package com.braritra.shophelper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.CommonFragmentAdapter;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.fragment.MemberListFragment;
import com.braritra.shophelper.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists members. A service guider (GuiderType.SERVICE_TYPE) gets two tabs. Any other guiderType
 * shows only the list for argument 0, in a plain container.
 */
public class MemberManagerActivity extends BaseToolbarActivity {

    @BindView(R.id.customerTabLayout)
    TabLayout customerTabLayout;
    @BindView(R.id.customerViewPager)
    ViewPager customerViewPager;

    @BindView(R.id.memberContainer)
    FrameLayout memberContainer;

    /**
     * Created only on the tabbed path; it stays null when the single list is shown.
     */
    CommonFragmentAdapter commonFragmentAdapter;
    /**
     * Page titles in page order: index 0 goes with MemberListFragment.newInstance(0) and index 1
     * with newInstance(1).
     */
    String[] tabTitles = {"我发展的客户", "我服务的客户"};
    private int guiderType;
    /**
     * Intent extra key for an int guider type, which is compared against
     * Common.GuiderType.SERVICE_TYPE.
     */
    public static final  String ARG_GUIDER_TYPE = "guiderType";



    @Override
    protected int provideContentViewId() {
        return R.layout.activity_membermanager;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_my_member;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if(intent!=null){
            // A missing extra defaults to SERVICE_TYPE, the tabbed view. A null intent leaves
            // guiderType at 0, which gives the single list.
            guiderType = intent.getIntExtra(ARG_GUIDER_TYPE,Common.GuiderType.SERVICE_TYPE);
        }
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        // Only an exact SERVICE_TYPE match gives the tabs; every other value goes to the single
        // list.
        if (guiderType == Common.GuiderType.SERVICE_TYPE){
          initViewpager();
        } else {
            initFragment();
        }

    }

    /**
     * The fragment list order sets the page order, and tabTitles is passed to the adapter in that
     * same order.
     */
    private void initViewpager() {
        MemberListFragment developFragment = MemberListFragment.newInstance(0);
        MemberListFragment serverFragment = MemberListFragment.newInstance(1);
        List<Fragment> list = new ArrayList<>();
        list.add(developFragment);
        list.add(serverFragment);
        commonFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(),list,this,tabTitles);
        customerViewPager.setAdapter(commonFragmentAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so it must come after
        // setAdapter.
        customerTabLayout.setupWithViewPager(customerViewPager);
    }

    private void initFragment() {
        // GONE, rather than INVISIBLE, makes the tabs and pager take no space, so the container
        // can fill the screen.
        customerTabLayout.setVisibility(View.GONE);
        customerViewPager.setVisibility(View.GONE);
        memberContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        MemberListFragment developFragment = MemberListFragment.newInstance(0);
        // replace removes any fragment already in the container before the list is added.
        fragmentTransaction.replace(R.id.memberContainer,developFragment);
        // commit is asynchronous; the fragment is attached when the transaction runs on the main
        // thread.
        fragmentTransaction.commit();

    }



}
