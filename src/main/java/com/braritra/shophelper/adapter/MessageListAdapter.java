/*
 * Binds a list of Message records into RecyclerView rows, each inflated from item_message and
 * filled by a MessageViewHolder, while BaseAdapter holds the list and calls these three hooks.
 */
package com.braritra.shophelper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.adapter.holder.MessageViewHolder;
import com.braritra.shophelper.model.bean.Message;

public class MessageListAdapter extends BaseAdapter<Message> {
    @Override
    public int getViewLayoutId(int viewType) {
        return R.layout.item_message;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new MessageViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Message item, int position) {
        // The instanceof check skips binding when the holder is not a MessageViewHolder, leaving
        // the row unchanged.
        if (holder instanceof MessageViewHolder) {
            ((MessageViewHolder) holder).bind(item);
        }
    }
}
