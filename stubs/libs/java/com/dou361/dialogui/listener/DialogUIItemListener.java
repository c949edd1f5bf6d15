// A small stand-in for the DialogUI library, written for ShopHelper.
package com.dou361.dialogui.listener;

/**
 * 列表项点击回调
 */
public interface DialogUIItemListener {

    void onItemClick(CharSequence text, int position);
}
