package com.braritra.shophelper.adapter.base;

import android.view.View;

public interface ViewEventListener<T> {
    /**
     * eventType is a code set by the holder that fires it, such as 2004 for an appointment row
     * tap.
     */
    void onViewEvent(int eventType, T data, int position, View view);
}
