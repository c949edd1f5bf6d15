/*
 * Shows InventoryProduct cart entries through BaseAdapter, inflating item_shoppingcart rows held
 * by ShoppingCartViewHolder. The two bind hooks differ only in the boolean passed to the holder's
 * bind: false from bindViewHolder, true from bindItemViewHolder, along with the item and its
 * position.
 */
package com.braritra.shophelper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.adapter.holder.ShoppingCartViewHolder;
import com.braritra.shophelper.model.bean.InventoryProduct;

public class ShoppingCartListAdapter extends BaseAdapter<InventoryProduct> {

    @Override
    public int getViewLayoutId(int viewType) {
        return R.layout.item_shoppingcart;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ShoppingCartViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, InventoryProduct item, int position) {
        // Holders of any other type are skipped, so no cast is attempted on them.
        if (holder instanceof ShoppingCartViewHolder) {
            ((ShoppingCartViewHolder) holder).bind(item, position, false);
        }
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, InventoryProduct item, int position) {
        // Same type check as bindViewHolder; only the final flag differs.
        if (holder instanceof ShoppingCartViewHolder) {
            ((ShoppingCartViewHolder) holder).bind(item, position, true);
        }
    }
}
