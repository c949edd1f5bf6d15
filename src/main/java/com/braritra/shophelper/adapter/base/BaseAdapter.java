/*
 * Base class for RecyclerView adapters over a single list of T. Subclasses give a layout id per
 * view type, build a holder from the inflated view, and bind items. onCreateViewHolder inflates
 * and delegates. onBindViewHolder first hands item, position and the shared event listener to any
 * BaseViewHolder, then chooses a full or partial bind by payload. Every list change calls
 * notifyDataSetChanged, so all rows are rebound rather than single rows being animated.
 */
package com.braritra.shophelper.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * mItems 始终是同一个列表（原地重填），外部可以缓存它的引用。
 * 带 payload 的刷新走 bindItemViewHolder，其余走 bindViewHolder。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IAdapter<T> {

    /**
     * The list is public and the same instance is refilled in place. Code that edits it directly
     * must call notify itself, or the view shows stale rows.
     */
    public List<T> mItems = new ArrayList<>();
    /**
     * One listener is shared by every holder. It is pushed into each holder on every bind, so a
     * new listener reaches existing rows on their next bind.
     */
    private ViewEventListener<T> mViewEventListener;

    public abstract int getViewLayoutId(int viewType);

    public abstract RecyclerView.ViewHolder createViewHolder(View view, int viewType);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    /**
     * 局部刷新，默认同完整绑定
     */
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, T item, int position) {
        // Subclasses that can update part of a row override this. Without an override, a payload
        // refresh redraws the whole row.
        bindViewHolder(holder, item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params, but RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getViewLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Sends plain binds through the payload variant with an empty list, so both entry points
        // share the injection and dispatch below.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        T item = getItem(position);
        // Holders that don't extend BaseViewHolder still get bindViewHolder, but receive no item,
        // position or listener.
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder<T> viewHolder = (BaseViewHolder<T>) holder;
            viewHolder.setItem(item);
            viewHolder.setPosition(position);
            viewHolder.setViewEventListener(mViewEventListener);
        }
        // Example: notifyItemChanged(3, "x") delivers a non-empty payload list and reaches
        // bindItemViewHolder. notifyDataSetChanged delivers an empty one and reaches
        // bindViewHolder.
        if (payloads.isEmpty()) {
            bindViewHolder(holder, item, position);
        } else {
            bindItemViewHolder(holder, item, position);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void setItems(List<T> items) {
        mItems.clear();
        // A null argument simply leaves the list empty instead of throwing.
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addItem(T item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List<T> items) {
        // Unlike setItems, a null argument here throws NullPointerException from addAll.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void addItemsBefore(List<T> items) {
        // Inserts at the front, so every existing item moves back by items.size(). The full
        // refresh rebinds each holder with its new position.
        mItems.addAll(0, items);
        notifyDataSetChanged();
    }

    @Override
    public void delItem(T item) {
        // Removes the first item equal to the argument by equals. If nothing matches, the list is
        // unchanged but still refreshes.
        mItems.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public void clearItems() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return mItems.get(position);
    }

    @Override
    public ViewEventListener<T> getViewEventListener() {
        return mViewEventListener;
    }

    @Override
    public void setViewEventListener(ViewEventListener<T> viewEventListener) {
        mViewEventListener = viewEventListener;
    }
}
