/*
 * Connects a MemberOrderViewHolder to the four text views of its row and forwards row clicks to
 * onViewClick. unbind clears the fields and removes the listener, and throws if called a second
 * time.
 */
package com.braritra.shophelper.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;

public class MemberOrderViewHolder_ViewBinding implements Unbinder {
    private MemberOrderViewHolder target;

    /**
     * The holder has no field for the row view, so it is kept here only so unbind can remove its
     * listener.
     */
    private View listItemView;

    @UiThread
    public MemberOrderViewHolder_ViewBinding(final MemberOrderViewHolder target, View source) {
        this.target = target;
        target.orderSN = Utils.findRequiredViewAsType(source, R.id.orderSN, "field 'orderSN'", TextView.class);
        target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.list_item, "method 'onViewClick'");
        listItemView = view;
        // Ignores rapid repeat clicks before calling onViewClick.
        listItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberOrderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind fails at the null check above.
        this.target = null;
        target.orderSN = null;
        target.orderPrice = null;
        target.orderTime = null;
        target.orderStatus = null;
        listItemView.setOnClickListener(null);
        listItemView = null;
    }
}
