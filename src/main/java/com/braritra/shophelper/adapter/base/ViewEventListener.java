package com.braritra.shophelper.adapter.base;

import android.view.View;

public interface ViewEventListener<T> {
    /**
     * eventType is a Common.ClickType code set by the holder that fires it, such as
     * CLICK_TYPE_APPOINTMENT_CLICKED for an appointment row tap.
     */
    void onViewEvent(int eventType, T data, int position, View view);
}
