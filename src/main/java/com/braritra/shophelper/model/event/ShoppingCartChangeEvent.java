/*
 * Event describing a change to the shopping cart: an act code, a count, a list position and the
 * product concerned. Each constructor fills a different subset, and fields it skips stay at 0 or
 * null.
 */
package com.braritra.shophelper.model.event;

import com.braritra.shophelper.model.bean.InventoryProduct;

/**
 * 类描述：购物车变化事件  增减商品
 */
public class ShoppingCartChangeEvent {
    private int act;
    private int cnt;//变化数量
    private int position;
    private InventoryProduct inventoryProduct;

    /**
     * Only act is set, so cnt and position read 0 and getInventoryProduct returns null.
     */
    public ShoppingCartChangeEvent(int act) {
        this.act = act;
    }

    /**
     * Single-item change at a known list position; cnt is fixed at 1.
     */
    public ShoppingCartChangeEvent(int act, InventoryProduct inventoryProduct, int position) {
        this.act = act;
        this.cnt = 1;
        this.inventoryProduct = inventoryProduct;
        this.position = position;
    }

    /**
     * Like the positional form, but position stays 0, so it can't be told apart from a real
     * position 0.
     */
    public ShoppingCartChangeEvent(int act, InventoryProduct inventoryProduct) {
        this.act = act;
        this.cnt = 1;
        this.inventoryProduct = inventoryProduct;
    }

    /**
     * Same types as the positional constructor, but in a different order: the first int is the
     * count, the second the act code.
     */
    public ShoppingCartChangeEvent(int cnt, int act, InventoryProduct inventoryProduct) {
        this.act = act;
        this.cnt = cnt;
        this.inventoryProduct = inventoryProduct;
    }

    public int getCnt() {
        return cnt;
    }

    public int getAct() {
        return act;
    }

    public int getPosition() {
        return position;
    }

    public InventoryProduct getInventoryProduct() {
        return inventoryProduct;
    }
}
