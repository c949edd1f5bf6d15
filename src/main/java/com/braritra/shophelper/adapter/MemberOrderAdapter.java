/*
 * Binds a list of MemberOrder records into RecyclerView rows, each inflated from item_memberorder
 * and filled by a MemberOrderViewHolder, while BaseAdapter holds the list and calls these hooks.
 */
package com.braritra.shophelper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.adapter.holder.MemberOrderViewHolder;
import com.braritra.shophelper.model.bean.MemberOrder;

public class MemberOrderAdapter extends BaseAdapter<MemberOrder> {

    @Override
    public int getViewLayoutId(int viewType) {
        return R.layout.item_memberorder;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new MemberOrderViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, MemberOrder item, int position) {
        // The instanceof check skips binding when the holder is not a MemberOrderViewHolder,
        // leaving that row unchanged.
        if (holder instanceof MemberOrderViewHolder) {
            ((MemberOrderViewHolder) holder).bind(item);
        }
    }
}
