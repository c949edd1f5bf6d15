/*
 * Adds pull-to-refresh to the toolbar fragment: onViewCreated styles the refresh layout, wires a
 * pull to requestDataRefresh and starts the spinner before the first loadData. Subclasses override
 * requestDataRefresh and stop the spinner with setRefresh(false); a network-restored event goes
 * down the same refresh path as a manual pull.
 */
package com.braritra.shophelper.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.braritra.shophelper.R;
import com.braritra.shophelper.model.event.NetworkChangeEvent;
import com.braritra.shophelper.ui.widget.MultiSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带 Toolbar 和下拉刷新的 Fragment。视图创建后 loadData 一次；
 * onResume 到 onPause 之间注册 EventBus，子类的 @Subscribe 方法也随之生效。
 */
public abstract class BaseToolbarSwipeFragment extends BaseToolbarFragment implements SwipeRefreshLayer {

    @BindView(R.id.swipe_refresh_layout)
    public MultiSwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Places the spinner between offsets 0 and 100 pixels without scaling it in.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, 100);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.refresh_progress_3,
                R.color.refresh_progress_2,
                R.color.refresh_progress_1);
        mSwipeRefreshLayout.setOnRefreshListener(() -> requestDataRefresh());
        // Started before loadData, so the first load shows the same spinner as a pull.
        setRefresh(true);
        loadData();
    }

    /** Subclass should override this */
    @Override
    public void requestDataRefresh() {
    }

    /**
     * true 立即显示刷新圈，false 一秒后隐藏。
     */
    @Override
    public void setRefresh(boolean refresh) {
        // Returns quietly while no layout is bound, so a call after the view is gone does nothing.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        if (refresh) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            // The hide waits 1000 ms, so a refresh that ends at once still shows the spinner
            // briefly.
            mSwipeRefreshLayout.postDelayed(() -> {
                // 延时期间视图可能已解绑
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }, 1000);
        }
    }

    @Override
    public void setProgressViewOffset(boolean scale, int start, int end) {
        // This and the next method do not check for null: call them only while the view is bound.
        mSwipeRefreshLayout.setProgressViewOffset(scale, start, end);
    }

    @Override
    public void setCanChildScrollUpCallback(MultiSwipeRefreshLayout.CanChildScrollUpCallback canChildScrollUpCallback) {
        mSwipeRefreshLayout.setCanChildScrollUpCallback(canChildScrollUpCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkChangeEvent networkChangeEvent) {
        if (networkChangeEvent.isNetworkConnected()) {
            setRefresh(true);
            requestDataRefresh();
        } else {
            DialogUIUtils.showToast(R.string.label_error_network);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if an object registers twice, so registering here and unregistering in
        // onPause keeps it to one registration per resume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
