/*
 * Base fragment that wires a pull-to-refresh layout to data loading. After the view is created it
 * styles the layout, shows the spinner shortly afterwards and starts the first load at once. Both
 * a user pull and a network-reconnect event go through requestDataRefresh, which subclasses
 * override, and setRefresh(false) hides the spinner only after a delay. Network events arrive only
 * between onResume and onPause, while the fragment is registered on the default EventBus.
 */
package com.braritra.shophelper.ui;

import android.os.Bundle;
import android.os.Handler;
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

public abstract class BaseSwipeFragment extends BaseFragment implements SwipeRefreshLayer{

    /**
     * Public so a view binding can assign it; it is null before binding, which setRefresh and
     * trySetupSwipeRefresh tolerate.
     */
    @BindView(R.id.swipe_refresh_layout)
    public MultiSwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trySetupSwipeRefresh();

        // The spinner is shown after 358 ms while loadData() starts immediately; if a load ends at
        // 200 ms and calls setRefresh(false), the hide runs at 1200 ms, so the spinner is visible
        // from 358 to 1200 ms.
        new Handler().postDelayed(() -> {
            setRefresh(true);
        }, 358);
        loadData();
    }

    void trySetupSwipeRefresh() {
        if (mSwipeRefreshLayout != null) {
            // No scaling; the spinner travels from offset 0 to offset 100.
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 100);

            mSwipeRefreshLayout.setColorSchemeResources(
                    R.color.refresh_progress_3,
                    R.color.refresh_progress_2,
                    R.color.refresh_progress_1);
            // A user pull reaches the subclass only through requestDataRefresh.
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                requestDataRefresh();
            });
        }
    }

    /** Subclass should override this */
    @Override
    public void requestDataRefresh() {
    }

    @Override
    public void setRefresh(boolean refresh) {
        if (mSwipeRefreshLayout != null) {
            if (!refresh) {
                // Hide the refresh indicator after a delay
                mSwipeRefreshLayout.postDelayed(() -> {
                    // Checked again because the field may be null by the time the delayed hide
                    // runs.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            } else {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void setProgressViewOffset(boolean scale, int start, int end) {
        // Unlike setRefresh, these two delegate without a null check, so the layout must already
        // be bound when they are called.
        mSwipeRefreshLayout.setProgressViewOffset(scale,start,end);
    }

    @Override
    public void setCanChildScrollUpCallback(MultiSwipeRefreshLayout.CanChildScrollUpCallback canChildScrollUpCallback) {
        mSwipeRefreshLayout.setCanChildScrollUpCallback(canChildScrollUpCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkChangeEvent networkChangeEvent){
        if(networkChangeEvent.isNetworkConnected()){
            setRefresh(true);
            requestDataRefresh();
        }else{
            DialogUIUtils.showToast(R.string.label_error_network);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the calls paired, once per resume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
