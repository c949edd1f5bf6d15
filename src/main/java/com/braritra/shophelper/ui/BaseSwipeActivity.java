/*
 * Base activity built around an optional MultiSwipeRefreshLayout. onCreate makes the status bar
 * transparent, handles the intent and builds views. onPostCreate then sets up the swipe layout,
 * shows its spinner and calls loadData. While resumed, the activity is registered on EventBus, so
 * a restored network shows the spinner and calls requestDataRefresh, and a lost one shows a toast.
 * requestDataRefresh is empty here for subclasses to fill.
 */
package com.braritra.shophelper.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.braritra.shophelper.R;
import com.braritra.shophelper.model.event.NetworkChangeEvent;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.ui.widget.MultiSwipeRefreshLayout;
import com.braritra.shophelper.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSwipeActivity extends BaseActivity implements SwipeRefreshLayer {

    protected Dialog processDialog;
    protected IosAlertDialog alertDialog;
    @BindView(R.id.swipe_refresh_layout)
    public MultiSwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏为透明
        StatusBarUtil.transparencyBar(this, false);
        handleIntent(getIntent());
        initializeViews(savedInstanceState);
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        // The dialog is created after the base views are set up and is shared with subclasses.
        alertDialog = new IosAlertDialog(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The setup comes first so the spinner below has colors and an offset. setRefresh(true)
        // then shows it while loadData runs.
        trySetupSwipeRefresh();
        setRefresh(true);
        loadData();
    }

    void trySetupSwipeRefresh() {
        if (mSwipeRefreshLayout != null) {
            // The spinner's travel runs from 0 to 100, unscaled.
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 100);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_3, R.color.refresh_progress_2, R.color.refresh_progress_1);
            mSwipeRefreshLayout.setOnRefreshListener(() -> requestDataRefresh());
        }
    }

    /**
     * Called by the swipe gesture and when the network comes back; it does nothing unless a
     * subclass overrides it.
     */
    @Override
    public void requestDataRefresh() {

    }


    @Override
    public void setRefresh(boolean refresh) {
        // Returns quietly when there is no layout. The two delegating methods below have no such
        // check and need the layout bound.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        if (!refresh) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void setProgressViewOffset(boolean scale, int start, int end) {
        mSwipeRefreshLayout.setProgressViewOffset(scale, start, end);
    }

    @Override
    public void setCanChildScrollUpCallback(MultiSwipeRefreshLayout.CanChildScrollUpCallback canChildScrollUpCallback) {
        mSwipeRefreshLayout.setCanChildScrollUpCallback(canChildScrollUpCallback);
    }

    /**
     * Delivered on the main thread, so it can update the spinner and show a toast directly.
     */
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
        // Paired with the unregister in onPause, so network events arrive only while this activity
        // is in the foreground.
        EventBus.getDefault().register(BaseSwipeActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(BaseSwipeActivity.this);
    }
}
