/*
 * Connects an OrderFooterViewHolder to its row's views and disconnects them again. Here the two
 * text views are looked up before list_item, but the order has no effect on the result. Every id
 * must be found in source or the constructor fails, and unbind clears all three fields and the
 * listener.
 */
package com.braritra.shophelper.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;

public class OrderFooterViewHolder_ViewBinding implements Unbinder {
    private OrderFooterViewHolder target;

    /**
     * Held so unbind can detach the listener from the same view after the holder's field is
     * nulled.
     */
    private View listItemView;

    @UiThread
    public OrderFooterViewHolder_ViewBinding(final OrderFooterViewHolder target, View source) {
        this.target = target;

        View view;
        target.goodsKindCount = Utils.findRequiredViewAsType(source, R.id.goodsKindCount, "field 'goodsKindCount'", TextView.class);
        target.goodsPriceCount = Utils.findRequiredViewAsType(source, R.id.goodsPriceCount, "field 'goodsPriceCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.list_item, "field 'listItem' and method 'onViewClick'");
        // Cast to LinearLayout; a row whose list_item has another type fails here.
        target.listItem = Utils.castView(view, R.id.list_item, "field 'listItem'", LinearLayout.class);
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
        OrderFooterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second unbind throw.
        this.target = null;

        target.goodsKindCount = null;
        target.goodsPriceCount = null;
        target.listItem = null;

        listItemView.setOnClickListener(null);
        listItemView = null;
    }
}
