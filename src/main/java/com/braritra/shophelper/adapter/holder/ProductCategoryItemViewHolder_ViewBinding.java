/*
 * Binds the single categoryText view of a ProductCategoryItemViewHolder and unbinds it; with no
 * click handler, there is no listener to keep or remove.
 */
package com.braritra.shophelper.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;

public class ProductCategoryItemViewHolder_ViewBinding implements Unbinder {
    private ProductCategoryItemViewHolder target;

    @UiThread
    public ProductCategoryItemViewHolder_ViewBinding(ProductCategoryItemViewHolder target, View source) {
        this.target = target;

        // Fails if source has no view with this id or it is not a TextView.
        target.categoryText = Utils.findRequiredViewAsType(source, R.id.categoryText, "field 'categoryText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductCategoryItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw.
        this.target = null;

        target.categoryText = null;
    }
}
