/*
 * Pull-to-refresh container that accepts this package's listener type.
 */
package com.braritra.shophelper.ui.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新容器，回调为本包的 OnRefreshListener
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 全名：类内的 OnRefreshListener 指的是父类的同名接口
    public void setOnRefreshListener(com.braritra.shophelper.ui.widget.refresh.OnRefreshListener listener) {
        // The method reference adapts the listener to the parent's own listener interface, so the
        // parent calls onRefresh on it when a refresh starts.
        super.setOnRefreshListener(listener::onRefresh);
    }
}
