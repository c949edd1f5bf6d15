/*
 * Butter Knife binding for InventoryViewHolder. The constructor assigns the name, time, number and
 * summary text views, plus the activeButton and the RelativeLayout list_item. Clicks on both
 * activeButton and list_item go to the same target.onViewClick through debouncing listeners.
 * unbind nulls every field and removes both listeners, and may run only once.
 */
package com.braritra.shophelper.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;

public class InventoryViewHolder_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind and used as the guard against unbinding twice.
     */
    private InventoryViewHolder target;

    private View listItemView;
    /**
     * Kept apart from the holder's fields so unbind can remove the listener after those fields are
     * cleared.
     */
    private View activeButtonView;

    @UiThread
    public InventoryViewHolder_ViewBinding(final InventoryViewHolder target, View source) {
        this.target = target;

        View view;
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
        target.inventoryTime = Utils.findRequiredViewAsType(source, R.id.inventoryTime, "field 'inventoryTime'", TextView.class);
        // The untyped view is fetched first because the listener goes on it. castView then checks
        // that it is really a Button before assigning the field.
        view = Utils.findRequiredView(source, R.id.activeButton, "field 'activeButton' and method 'onViewClick'");
        target.activeButton = Utils.castView(view, R.id.activeButton, "field 'activeButton'", Button.class);
        activeButtonView = view;
        // Both clickable views call the same onViewClick. The handler tells them apart by the view
        // it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.list_item, "field 'listItem' and method 'onViewClick'");
        // castView throws if list_item is not a RelativeLayout in this row's layout.
        target.listItem = Utils.castView(view, R.id.list_item, "field 'listItem'", RelativeLayout.class);
        listItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Required lookup: a missing inventorySn or summaryText view throws while the holder is
        // being created.
        target.inventorySn = Utils.findRequiredViewAsType(source, R.id.inventorySn, "field 'inventorySn'", TextView.class);
        target.summaryText = Utils.findRequiredViewAsType(source, R.id.summaryText, "field 'summaryText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InventoryViewHolder target = this.target;
        // A repeat unbind throws instead of clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customerName = null;
        target.inventoryTime = null;
        target.activeButton = null;
        target.listItem = null;
        target.inventorySn = null;
        target.summaryText = null;

        // Both listeners capture the holder, so both are removed to drop that reference.
        activeButtonView.setOnClickListener(null);
        activeButtonView = null;
        listItemView.setOnClickListener(null);
        listItemView = null;
    }
}
