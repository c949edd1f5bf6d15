/*
 * Connects an OrderHeaderViewHolder to its row's views and disconnects it again. The four text
 * views are found first. Then list_item, which must be a RelativeLayout, gets a debouncing click
 * listener that calls onViewClick; any missing id makes the constructor fail. unbind nulls target
 * first, so a second call throws, then clears every field and the listener.
 */
package com.braritra.shophelper.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;

public class OrderHeaderViewHolder_ViewBinding implements Unbinder {
    private OrderHeaderViewHolder target;

    /**
     * Keeps list_item so unbind can reach it after target.listItem is nulled.
     */
    private View listItemView;

    @UiThread
    public OrderHeaderViewHolder_ViewBinding(final OrderHeaderViewHolder target, View source) {
        this.target = target;

        View view;
        target.customName = Utils.findRequiredViewAsType(source, R.id.customName, "field 'customName'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.list_item, "field 'listItem' and method 'onViewClick'");
        // A list_item of any type other than RelativeLayout fails here rather than at first use.
        target.listItem = Utils.castView(view, R.id.list_item, "field 'listItem'", RelativeLayout.class);
        listItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderHeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.customName = null;
        target.orderNum = null;
        target.orderTime = null;
        target.orderStatus = null;
        target.listItem = null;

        listItemView.setOnClickListener(null);
        // Dropping the view reference lets this binding stop holding the row.
        listItemView = null;
    }
}
