/*
 * Contract for a row holder that receives its item, position and listener.
 */
package com.braritra.shophelper.adapter.base;

interface IViewHolder<T> {
    void setItem(T t);

    void setPosition(int position);

    void setViewEventListener(ViewEventListener<T> viewEventListener);
}
