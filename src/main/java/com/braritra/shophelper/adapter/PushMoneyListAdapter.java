/*
 * Supplies BaseAdapter with the push-money list row: every item inflates item_push_money, is
 * wrapped in a PushMoneyViewHolder and is filled by that holder's bind.
 */
package com.braritra.shophelper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.adapter.holder.PushMoneyViewHolder;
import com.braritra.shophelper.model.bean.PushMoney;

public class PushMoneyListAdapter extends BaseAdapter<PushMoney> {

    @Override
    public int getViewLayoutId(int viewType) {
        return R.layout.item_push_money;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new PushMoneyViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, PushMoney item, int position) {
        // Holders of any other type are left unbound, so a mismatched holder shows no data instead
        // of failing a cast.
        if (holder instanceof PushMoneyViewHolder) {
            ((PushMoneyViewHolder) holder).bind(item);
        }
    }
}
