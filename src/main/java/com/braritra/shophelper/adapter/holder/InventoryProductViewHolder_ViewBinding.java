/*
 * Connects an InventoryProductViewHolder to the six views of its row. The constructor finds each
 * view by id and stores it in the matching field, and unbind clears them again. No click listeners
 * are attached here; the holder sets its own in bind.
 */
package com.braritra.shophelper.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.widget.ShoppingCountView;

public class InventoryProductViewHolder_ViewBinding implements Unbinder {


    /**
     * Set to null by unbind, which makes a second call throw.
     */
    private InventoryProductViewHolder target;

    @UiThread
    public InventoryProductViewHolder_ViewBinding(InventoryProductViewHolder target, View source) {
        this.target = target;
        target.inventoryCheckbox = Utils.findRequiredViewAsType(source, R.id.statusCheckbox, "field 'inventoryCheckbox'", CheckBox.class);
        target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'goodsImage'", ImageView.class);
        target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
        target.specText = Utils.findRequiredViewAsType(source, R.id.specText, "field 'specText'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
        // Each lookup fails if the id is absent from the row layout or the view is not of the
        // expected type.
        target.CountView = Utils.findRequiredViewAsType(source, R.id.CountView, "field 'CountView'", ShoppingCountView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InventoryProductViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.inventoryCheckbox = null;
        target.goodsImage = null;
        target.goodsTitle = null;
        target.specText = null;
        target.goodsPrice = null;
        target.CountView = null;
    }
}
