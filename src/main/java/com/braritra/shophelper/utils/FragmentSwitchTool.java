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
 * Fragment 只添加一次，之后只 show/hide，且只隐藏自己管理的 Fragment。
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
        selectedViews.add(views);
        return this;
    }

    @SafeVarargs
    public final void setFragments(Class<? extends Fragment>... classes) {
        Fragment[] fragments = new Fragment[classes.length];
        for (int i = 0; i < classes.length; i++) {
            try {
                fragments[i] = classes[i].newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        setFragments(fragments);
    }

    /**
     * 传入已创建的 Fragment（可带参数）。页面重建时沿用 FragmentManager 恢复的同一位置的 Fragment。
     */
    public void setFragments(Fragment... fragments) {
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = fragmentManager.findFragmentByTag(tagOf(i));
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        this.fragments = fragments;
    }

    public void changeTag(View tab) {
        int index = clickableViews.indexOf(tab);
        for (int i = 0; i < selectedViews.size(); i++) {
            for (View view : selectedViews.get(i)) {
                view.setSelected(i == index);
            }
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index) {
                if (fragments[i].isAdded()) {
                    transaction.hide(fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.show(fragments[i]);
            } else {
                transaction.add(containerId, fragments[i], tagOf(i));
            }
        }
        // 立即执行，isAdded() 才能反映本次的添加
        transaction.commitNow();
    }

    private String tagOf(int index) {
        return FragmentSwitchTool.class.getName() + index;
    }
}
