/*
 * Operations a screen exposes to drive its pull-to-refresh layout: starting a data refresh,
 * toggling the spinner, setting the spinner offset and the scroll check.
 */
package com.braritra.shophelper.ui;

import com.braritra.shophelper.ui.widget.MultiSwipeRefreshLayout;

interface SwipeRefreshLayer {

    void requestDataRefresh();

    void setRefresh(boolean refresh);

    void setProgressViewOffset(boolean scale, int start, int end);

    void setCanChildScrollUpCallback(MultiSwipeRefreshLayout.CanChildScrollUpCallback canChildScrollUpCallback);

}
