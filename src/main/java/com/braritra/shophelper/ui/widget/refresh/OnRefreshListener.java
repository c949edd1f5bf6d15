/*
 * Callback that runs when the user pulls down to refresh a RefreshLayout.
 */
package com.braritra.shophelper.ui.widget.refresh;

/**
 * 下拉刷新回调
 */
public interface OnRefreshListener {
    void onRefresh();
}
