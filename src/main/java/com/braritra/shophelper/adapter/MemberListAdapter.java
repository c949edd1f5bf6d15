/*
 * Binds a list of Member records into RecyclerView rows inflated from item_member and filled by a
 * MemberViewHolder, with BaseAdapter holding the list.
 */
package com.braritra.shophelper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.adapter.holder.MemberViewHolder;
import com.braritra.shophelper.model.bean.Member;

public class MemberListAdapter extends BaseAdapter<Member> {
    @Override
    public int getViewLayoutId(int viewType) {
        return R.layout.item_member;
    }

    /**
     * Returns the concrete MemberViewHolder type, which still satisfies the base class's return
     * type.
     */
    @Override
    public MemberViewHolder createViewHolder(View view, int viewType) {
        return new MemberViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Member item, int position) {
        // Binding is skipped when the holder is not a MemberViewHolder.
        if (holder instanceof MemberViewHolder) {
            ((MemberViewHolder) holder).bind(item);
        }
    }
}
