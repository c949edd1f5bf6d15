/*
 * Connects an OrderGoodsViewHolder to its row's six views and disconnects it again. The
 * constructor finds each id in source and fails if one is missing or list_item is not a
 * LinearLayout. It wires a debouncing click listener on list_item to onViewClick. unbind nulls
 * target before anything else, so only the first call succeeds; it then clears every field and
 * removes the listener.
 */
package com.braritra.shophelper.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.shophelper.R;

public class OrderGoodsViewHolder_ViewBinding implements Unbinder {
    private OrderGoodsViewHolder target;

    /**
     * Holds the uncast list_item view so unbind can remove the listener once the holder's field is
     * gone.
     */
    private View listItemView;

    @UiThread
    public OrderGoodsViewHolder_ViewBinding(final OrderGoodsViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.list_item, "field 'listItem' and method 'onViewClick'");
        target.listItem = Utils.castView(view, R.id.list_item, "field 'listItem'", LinearLayout.class);
        listItemView = view;
        // The listener calls the holder captured at construction, so clicks keep reaching it until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'goodsImage'", ImageView.class);
        target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
        target.goodsOption = Utils.findRequiredViewAsType(source, R.id.goodsOption, "field 'goodsOption'", TextView.class);
        target.goodsQuantity = Utils.findRequiredViewAsType(source, R.id.goodsQuantity, "field 'goodsQuantity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderGoodsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listItem = null;
        target.goodsImage = null;
        target.goodsTitle = null;
        target.goodsPrice = null;
        target.goodsOption = null;
        target.goodsQuantity = null;

        // Without this the row's view would keep pointing at the holder through the listener.
        listItemView.setOnClickListener(null);
        listItemView = null;
    }
}
