/*
 * Contract for a list adapter holding items of type T: replace, append, prepend, remove, clear and
 * read items by position, and hold a listener.
 */
package com.braritra.shophelper.adapter.base;

import java.util.List;

interface IAdapter<T> {
    void setItems(List<T> items);

    void addItem(T item);

    void addItems(List<T> items);

    void addItemsBefore(List<T> items);

    void delItem(T item);

    void clearItems();

    T getItem(int position);

    ViewEventListener<T> getViewEventListener();

    void setViewEventListener(ViewEventListener<T> viewEventListener);
}
