/*
 * Switches fragments in one container when bottom tabs are tapped, matching tabs, their
 * selected-state views and fragments by list position. setClickableViews installs the tap
 * listeners. setFragments must be called before the first tap, because changeTag reads the
 * fragment array.
 */
package com.braritra.shophelper.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部选项卡切换 Fragment：选项卡、选中态视图、Fragment 按下标对应。
 */
public class FragmentSwitchTool {

    private FragmentManager fragmentManager;
    private int containerId;
    private List<View> clickableViews = new ArrayList<>();
    private List<View[]> selectedViews = new ArrayList<>();
    private Fragment[] fragments;

    public FragmentSwitchTool(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setClickableViews(View... views) {
        clickableViews = Arrays.asList(views);
        for (View view : views) {
            view.setOnClickListener(this::changeTag);
        }
    }

    /**
     * 一个选项卡在选中时需要 setSelected 的视图
     */
    public FragmentSwitchTool addSelectedViews(View... views) {
        // Call this once per tab, in tab order, because the position of each group is the tab
        // index it follows.
        selectedViews.add(views);
        return this;
    }

    /**
     * 传入已创建的 Fragment（可带参数），与选项卡按下标对应
     */
    public void setFragments(Fragment... fragments) {
        this.fragments = fragments;
    }

    public void changeTag(View tab) {
        // A view that is not a registered tab gives -1, which unselects every group and hides
        // every fragment that was added.
        int index = clickableViews.indexOf(tab);
        for (int i = 0; i < selectedViews.size(); i++) {
            for (View view : selectedViews.get(i)) {
                view.setSelected(i == index);
            }
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each fragment is added the first time it is selected and is only shown or hidden after
        // that, so it is not recreated on later taps.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index) {
                if (fragments[i].isAdded()) {
                    transaction.hide(fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.show(fragments[i]);
            } else {
                transaction.add(containerId, fragments[i]);
            }
        }
        // 立即执行，isAdded() 才能反映本次的添加
        transaction.commitNow();
    }

}
