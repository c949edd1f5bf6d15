/*
 * Binds a ShoppingCartPanel's views from a source view hierarchy and clears them again. The
 * constructor looks up the recycler view, the customer name text and the clear text by id, and
 * fails with the quoted field description if a required view is missing or has the wrong type. It
 * routes clicks on the clear text to the panel's onClick through a debouncing listener. unbind may
 * run only once, because it sets target to null and a second call throws.
 */
package com.braritra.shophelper.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;

public class ShoppingCartPanel_ViewBinding implements Unbinder {
    private ShoppingCartPanel target;

    /**
     * Kept so unbind can detach the click listener even after the panel's own field has been set
     * to null.
     */
    private View clearTextView;

    @UiThread
    public ShoppingCartPanel_ViewBinding(final ShoppingCartPanel target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cartItemRecycleView, "field 'mRecyclerView'", RecyclerView.class);
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clearText, "field 'clearText' and method 'onClick'");
        target.clearText = Utils.castView(view, R.id.clearText, "field 'clearText'", TextView.class);
        clearTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingCartPanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.customerName = null;
        target.clearText = null;

        clearTextView.setOnClickListener(null);
        clearTextView = null;
    }
}
