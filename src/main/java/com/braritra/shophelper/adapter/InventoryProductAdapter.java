/*
 * Shows InventoryProduct rows from item_inventory_goods through InventoryProductViewHolder,
 * binding with a false flag on a normal bind and a true flag through bindItemViewHolder.
 * notifyItem either refreshes one row in place or removes it from the list.
 */
package com.braritra.shophelper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.adapter.holder.InventoryProductViewHolder;
import com.braritra.shophelper.model.bean.InventoryProduct;

public class InventoryProductAdapter extends BaseAdapter<InventoryProduct> {

    @Override
    public int getViewLayoutId(int viewType) {
        return R.layout.item_inventory_goods;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new InventoryProductViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, InventoryProduct item, int position) {
        if (holder instanceof InventoryProductViewHolder) {
            ((InventoryProductViewHolder) holder).bind(item, position, false);
        }
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, InventoryProduct item, int position) {
        if (holder instanceof InventoryProductViewHolder) {
            ((InventoryProductViewHolder) holder).bind(item, position, true);
        }
    }

    public void notifyItem(int position, boolean isOnlyItemRefresh) {
        if (isOnlyItemRefresh) {
            // Passing true as the payload lets RecyclerView rebind this row partially instead of
            // treating it as a full change.
            notifyItemChanged(position, true);
        } else {
            // The position must be in range for the removal; the range refresh that follows
            // rebinds the rows that shifted up, so the position each holder was bound with stays
            // current.
            mItems.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
        }
    }
}
