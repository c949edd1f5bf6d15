/*
 * Binds a list of FinanceCheck records into RecyclerView rows, each inflated from
 * item_finance_check and filled by a FinanceCheckViewHolder, while BaseAdapter holds the list and
 * calls these three hooks.
 */
package com.braritra.shophelper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.adapter.holder.FinanceCheckViewHolder;
import com.braritra.shophelper.model.bean.FinanceCheck;

public class FinanceCheckListAdapter extends BaseAdapter<FinanceCheck> {

    @Override
    public int getViewLayoutId(int viewType) {
        return R.layout.item_finance_check;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new FinanceCheckViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, FinanceCheck financeCheck, int position) {
        // The instanceof check skips binding when the holder is not a FinanceCheckViewHolder, so a
        // mismatched holder keeps its old content.
        if (holder instanceof FinanceCheckViewHolder) {
            ((FinanceCheckViewHolder) holder).bind(financeCheck);
        }
    }
}
