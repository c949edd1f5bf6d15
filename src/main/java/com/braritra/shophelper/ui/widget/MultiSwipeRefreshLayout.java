/*
 * Lets the owner decide through a callback whether the content can still scroll up. When a
 * callback is set, its answer alone decides; without one, the normal SwipeRefreshLayout check is
 * used.
 */
package com.braritra.shophelper.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout whose "can the child scroll up" answer may come from a callback, for content
 * that is not its direct child.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Null by default; setting it back to null restores the normal check.
     */
    private CanChildScrollUpCallback mCanChildScrollUpCallback;

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanChildScrollUpCallback(CanChildScrollUpCallback canChildScrollUpCallback) {
        mCanChildScrollUpCallback = canChildScrollUpCallback;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mCanChildScrollUpCallback != null) {
            // True means the content can scroll up, so a pull moves the content instead of
            // starting a refresh.
            return mCanChildScrollUpCallback.canSwipeRefreshChildScrollUp();
        }
        return super.canChildScrollUp();
    }

    public interface CanChildScrollUpCallback {
        boolean canSwipeRefreshChildScrollUp();
    }
}
