/*
 * Base ViewHolder whose constructor binds annotated views with Butter Knife. BaseAdapter calls
 * setItem, setPosition and setViewEventListener before each bind, so notifyItemAction always
 * reports the item, position and listener from the latest bind. The two bind methods are empty
 * hooks for subclasses.
 */
package com.braritra.shophelper.adapter.base;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 构造时绑定视图；BaseAdapter 每次绑定前传入当前的数据、位置和监听。
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements IViewHolder<T> {

    protected T mItem;
    /**
     * This is the position at the last bind, not a live adapter position.
     */
    protected int mPosition;
    protected ViewEventListener<T> mViewEventListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Runs inside super(), before the subclass constructor body. Bound fields are therefore
        // already set when that body runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setItem(T t) {
        mItem = t;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public void setViewEventListener(ViewEventListener<T> viewEventListener) {
        mViewEventListener = viewEventListener;
    }

    /**
     * An empty hook. BaseAdapter never calls either bind method; subclasses or their adapters
     * decide when to call them.
     */
    public void bind(T item) {
    }

    /**
     * payloadsExists 为 true 时是局部刷新
     */
    public void bind(T item, int position, boolean payloadsExists) {
    }

    /**
     * 把事件连同当前数据、位置和整行视图交给监听（没有监听时忽略）
     */
    protected void notifyItemAction(int actionId) {
        if (mViewEventListener != null) {
            mViewEventListener.onViewEvent(actionId, mItem, mPosition, itemView);
        }
    }

    protected String getString(@StringRes int resId, Object... formatArgs) {
        // formatArgs fill the placeholders of the string resource, resolved through the row's own
        // Context.
        return itemView.getContext().getString(resId, formatArgs);
    }
}
