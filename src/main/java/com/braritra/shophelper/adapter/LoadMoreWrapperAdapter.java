/*
 * Wraps a BaseAdapter so a RecyclerView can show one extra footer row after the items. While
 * load-more is enabled, getItemCount adds one, and the position equal to the inner count is the
 * footer. Binding the footer sets loading and posts onLoadMore once, and it won't fire again until
 * finishLoadMore clears the flag. Every other position, view type, holder and bind goes straight
 * to the inner adapter. Item changes made through this wrapper call notifyDataSetChanged on the
 * wrapper, which is the adapter the list observes.
 */
package com.braritra.shophelper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braritra.shophelper.R;
import com.braritra.shophelper.adapter.base.BaseAdapter;
import com.braritra.shophelper.adapter.base.ViewEventListener;

import java.util.Collections;
import java.util.List;

/**
 * 给 BaseAdapter 加一个“加载更多”底部行。开启后底部行一显示就回调 onLoadMore，
 * 直到 finishLoadMore。其余位置与内部适配器一一对应。
 */
public class LoadMoreWrapperAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Integer.MAX_VALUE is reserved as the footer view type. Inner view types must never use this
     * value, or their rows would be inflated as footers.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    /**
     * The wrapper keeps no item list of its own. Every count and item comes from this adapter, and
     * the footer index is always its item count.
     */
    public BaseAdapter<T> mInnerAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    // 第一页返回前保持关闭，否则底部行会重复请求第一页
    private boolean enableLoadMore;
    /**
     * Stays true from the moment the footer is bound until finishLoadMore is called. It blocks a
     * second onLoadMore while a page is still pending.
     */
    private boolean loading;

    public LoadMoreWrapperAdapter(BaseAdapter<T> innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    public void setViewEventListener(ViewEventListener<T> viewEventListener) {
        mInnerAdapter.setViewEventListener(viewEventListener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Must be called after every load, whether it succeeds or fails. Otherwise loading stays true
     * and the footer never requests again.
     */
    public void finishLoadMore() {
        loading = false;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        // Refreshes only on a real change. Toggling adds or removes the footer row and shifts
        // getItemCount by one.
        if (this.enableLoadMore != enableLoadMore) {
            this.enableLoadMore = enableLoadMore;
            notifyDataSetChanged();
        }
    }

    public void setItems(List<T> items) {
        // Delegates to the inner adapter, then notifies on the wrapper. Only the wrapper's
        // notification reaches the RecyclerView that observes it.
        mInnerAdapter.setItems(items);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        mInnerAdapter.addItems(items);
        notifyDataSetChanged();
    }

    public void addItemsBefore(List<T> items) {
        mInnerAdapter.addItemsBefore(items);
        notifyDataSetChanged();
    }

    private boolean isFooter(int position) {
        // Example: with 20 inner items and load-more enabled, getItemCount is 21 and position 20
        // is the footer. With it disabled, no position is a footer.
        return enableLoadMore && position == mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // ViewHolder is abstract, so the footer holder is an empty anonymous subclass around
            // the inflated view_load_more layout. It has no binding logic.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_load_more, parent, false)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The plain bind goes through the payload variant with an empty list. An empty list makes
        // the inner adapter do a full bind.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isFooter(position)) {
            // The footer can be rebound on every scroll or refresh. This check makes only the
            // first bind after finishLoadMore start a request.
            if (!loading) {
                // The flag is set before posting, so a rebind before the posted call runs can't
                // post a second one. The listener is read when the posted call runs, so it must be
                // set before load-more is enabled.
                loading = true;
                // 不在布局过程中回调
                holder.itemView.post(() -> mOnLoadMoreListener.onLoadMore());
            }
        } else {
            mInnerAdapter.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 items plus an enabled footer gives 6. An empty inner list with load-more
        // enabled gives 1, a lone footer that triggers a load as soon as it is shown.
        return mInnerAdapter.getItemCount() + (enableLoadMore ? 1 : 0);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
