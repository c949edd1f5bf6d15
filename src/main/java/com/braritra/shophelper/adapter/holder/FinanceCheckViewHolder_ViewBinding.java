/*
 * Connects a FinanceCheckViewHolder to the views inside its row and later disconnects it. The
 * constructor looks up each view by id, stores it in the holder's matching field and attaches a
 * row click listener that forwards to onViewClick. unbind must run once, on a holder that is still
 * bound, and reverses all of this.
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

public class FinanceCheckViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind call is detected.
     */
    private FinanceCheckViewHolder target;

    /**
     * Kept separately so unbind can remove the click listener even after the holder's fields are
     * cleared.
     */
    private View listItemView;

    @UiThread
    public FinanceCheckViewHolder_ViewBinding(final FinanceCheckViewHolder target, View source) {
        this.target = target;
        target.checkType = Utils.findRequiredViewAsType(source, R.id.checkType, "field 'checkType'", TextView.class);
        target.checkSn = Utils.findRequiredViewAsType(source, R.id.checkSn, "field 'checkSn'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.checkState = Utils.findRequiredViewAsType(source, R.id.checkState, "field 'checkState'", TextView.class);
        target.checkMoney = Utils.findRequiredViewAsType(source, R.id.checkMoney, "field 'checkMoney'", TextView.class);
        target.dealTime = Utils.findRequiredViewAsType(source, R.id.dealTime, "field 'dealTime'", TextView.class);
        target.checkTime = Utils.findRequiredViewAsType(source, R.id.checkCompleteTime, "field 'checkTime'", TextView.class);
        // The row is looked up once and used twice: cast to LinearLayout for the holder's field,
        // and kept as a plain View for the listener.
        View view = Utils.findRequiredView(source, R.id.list_item, "field 'listItem' and method 'onViewClick'");
        target.listItem = Utils.castView(view, R.id.list_item, "field 'listItem'", LinearLayout.class);
        listItemView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onViewClick.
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
        FinanceCheckViewHolder target = this.target;
        // Clearing target first makes any later unbind throw here instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.checkType = null;
        target.checkSn = null;
        target.divider = null;
        target.checkState = null;
        target.checkMoney = null;
        target.dealTime = null;
        target.checkTime = null;
        target.listItem = null;
        listItemView.setOnClickListener(null);
        listItemView = null;
    }
}
